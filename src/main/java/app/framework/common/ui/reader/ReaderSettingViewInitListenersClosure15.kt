/*
 * Asks the view's menu listener for the previous chapter; no-op without a listener.
 */
package app.framework.common.ui.reader

internal class ReaderSettingViewInitListenersClosure15(
    private val readerSettingView: ReaderSettingView
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        readerSettingView.menuListener?.onPreviousChapter()
    }
}
