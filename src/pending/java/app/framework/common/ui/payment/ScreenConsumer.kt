package app.framework.common.ui.payment

import rx.Consumer

class ScreenConsumer(val kind: Int, val lambda: (Any) -> Unit) : Consumer<Any> {

    /**
     * Passes each value straight to lambda.
     */
    override fun accept(t: Any) {
        lambda(t)
    }
}
