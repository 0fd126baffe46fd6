/*
 * Replaces the bookmark positions of the page view's current chapter, then redraws without
 * rebuilding or checking loads.
 */
package app.framework.common.ui.reader

internal class ReaderFragmentEnsureSubscribeBookmarkClosure6(
    private val fragment: ReaderFragment,
) : (List<Int>) -> Unit {

    override fun invoke(positions: List<Int>) {
        // With no current chapter, the positions are dropped.
        val item = fragment.mBinding.readerPageView.currentChapter ?: return
        item.bookmarkPositions.clear()
        item.bookmarkPositions.addAll(positions)
        fragment.mBinding.readerPageView.refresh(rebuild = false, rebuildCurrent = false, checkLoad = false)
    }
}
