package app.framework.common.ui.reader_group

import com.welvano.app.model.ChapterContent

/**
 * Forwards bookmark positions to the reader view while it shows chapter content.
 */
internal class WelvaNoFragmentEnsureSubscribeBookmarkClosure6(
    private val fragment: WelvaNoFragment,
) : (List<Int>) -> Unit {

    override fun invoke(positions: List<Int>) {
        val readerPageView = fragment.mBinding.readerPageView

        // Positions are dropped unless the current item is chapter content, so no markers are set
        // on other page kinds.
        if (readerPageView.mCurrentChapterItem is ChapterContent) {
            // Passing an empty list here still reaches the view.
            readerPageView.setBookmarkPositions(positions)
        }
    }
}
