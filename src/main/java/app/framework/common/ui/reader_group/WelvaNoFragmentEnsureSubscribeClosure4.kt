package app.framework.common.ui.reader_group

import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.data.worker.WorkScheduler

/**
 * After chapters are unlocked, records the ids, drops cached chapter and download data and reloads
 * the current chapter so unlocked content replaces locked pages.
 */
internal class WelvaNoFragmentEnsureSubscribeClosure4(private val fragment: WelvaNoFragment) : (IntArray) -> Unit {
    override fun invoke(value: IntArray) {
        AnalyticsTracker.logChapterUnlock(fragment.bookId.toString())
        val viewModel = fragment.viewModel
        with(viewModel) {
            subscribedChapterIds.addAll(value.toList())
            subscribeIdsChangedSubject.onNext(Unit)
            fragment.setLoading(true)
            // Caches are evicted before startReading so the reload cannot reuse locked content.
            chapterCache.evictAll()
            downloadCache.evictAll()
        }

        val state = fragment.viewModel.currentChapterState()
        fragment.setLoading(true)
        fragment.viewModel.startReading(0L, state.chapterId, true)
        // Download resumes unless the user paused it.
        WorkScheduler.downloadBook(fragment.bookId, !fragment.isDownloadPaused)
    }
}
