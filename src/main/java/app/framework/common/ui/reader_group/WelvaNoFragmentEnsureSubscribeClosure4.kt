/*
 * Handles unlocked chapter ids: it logs the unlock, records the ids as subscribed and signals a
 * download change. It then clears both caches, reopens the current chapter and schedules a book
 * download.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.data.worker.WorkScheduler

internal class WelvaNoFragmentEnsureSubscribeClosure4(private val fragment: WelvaNoFragment) : (IntArray) -> Unit {
    override fun invoke(value: IntArray) {
        AnalyticsTracker.logChapterUnlock(fragment.bookId.toString())
        val viewModel = fragment.mViewModel
        with(viewModel) {
            subscribedChapterIds.addAll(value.toList())
            downloadIdsChangedSubject.onNext(Unit)
            fragment.setLoading(true)
            // Caches are evicted before openChapter so the reload cannot reuse locked content.
            chapterCache.evictAll()
            downloadCache.evictAll()
        }

        // The current chapter's id is read after the caches are cleared, so the reopen loads it
        // afresh.
        val state = fragment.mViewModel.currentChapter()
        fragment.setLoading(true)
        fragment.mViewModel.openChapter(0L, state.chapterId, true)
        WorkScheduler.downloadBook(fragment.bookId, fragment.isWorkRunning)
    }
}
