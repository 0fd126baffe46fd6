/*
 * Resets the fragment's state helper first, then asks the reader view model to refresh the
 * chapter.
 */
package app.framework.common.ui.reader

internal class RefreshChapterRunnable(
    private val fragment: ReaderFragment,
) : Runnable {
    override fun run() {
        fragment.mStateHelper.reset()
        val _viewModel = fragment.viewModel
        _viewModel.refreshChapter()
    }
}
