/*
 * Applies the toggle value as night mode and stores it as the paragraph-comments setting. It then
 * sets showLineNumbers on each loaded chapter and redraws the page.
 */
package app.framework.common.ui.reader

internal class ReaderFragmentEnsureToolbarClosure1x1x4(private val fragment: ReaderFragment) : (Boolean) -> Unit {

    override fun invoke(isNight: Boolean) {
        fragment.nightMode = isNight
        fragment.readerConfigViewModel.settings.setShowParagraphComments(isNight)

        val pageView = fragment.mBinding.readerPageView
        // A chapter slot that is null is skipped. refreshPage must come last so the new flag is
        // drawn on all three chapters.
        pageView.currentChapter?.showLineNumbers = isNight
        pageView.nextChapter?.showLineNumbers = isNight
        pageView.previousChapter?.showLineNumbers = isNight
        pageView.refreshPage()
    }
}
