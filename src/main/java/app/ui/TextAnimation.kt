package app.ui

/** An animation of a text view's text; TextViewHelper stops the pending one while it runs. */
class TextAnimation {
    private var running = false

    fun isRunning() = running

    fun setRunning(running: Boolean) {
        this.running = running
    }
}
