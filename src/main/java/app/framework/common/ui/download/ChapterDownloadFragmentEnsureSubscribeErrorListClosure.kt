/*
 * Shows the page's error state when the list fails to load, ignoring both the code and the
 * message.
 */
package app.framework.common.ui.download

internal class ChapterDownloadFragmentEnsureSubscribeErrorListClosure(private val fragment: ChapterDownloadFragment) : (Pair<Int, String>) -> Unit {
    override fun invoke(errorPair: Pair<Int, String>) {
        fragment.mStateHelper.showError()
    }
}
