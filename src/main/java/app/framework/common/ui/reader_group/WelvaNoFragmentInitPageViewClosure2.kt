/*
 * Records the current chapter as the one an ad was shown for, then shows the chapter-end page ad
 * and clears the reader view's page-end ad.
 */
package app.framework.common.ui.reader_group

import group.deny.ad.admob.AdDelegateFragment.Companion.showPageAd

internal class WelvaNoFragmentInitPageViewClosure2(
    private val fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.adShownChapterId = fragment.vm.requireCurrentChapter().chapterId
        fragment.mAdsFragment.showPageAd("chapter_end")
        fragment.mBinding.readerPageView.clearPageEndAd()
    }
}
