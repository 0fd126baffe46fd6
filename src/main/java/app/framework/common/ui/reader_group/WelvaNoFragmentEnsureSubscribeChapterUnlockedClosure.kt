/*
 * Logs an unlocked chapter to two analytics trackers. The second tracker receives flags and
 * identifiers derived from the chapter content.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import app.reader.chapter.ChapterReady

/**
 * Records analytics for an unlocked chapter.
 */
internal object WelvaNoFragmentEnsureSubscribeChapterUnlockedClosure : (ChapterReady) -> Unit {

    override fun invoke(ready: ChapterReady) {
        AnalyticsTracker.logChapterUnlock(ready.bookId)

        // The second argument is true when vip is 1 and the previous chapter is missing or has vip
        // 0. The third is true when no next chapter exists.
        SensorsAnalytics.trackUnlockContent(
            ready.bookId,
            ready.content.vip == 1 && (ready.content.prevChapter == null || ready.content.prevChapter?.vip == 0),
            ready.content.nextChapter == null,
            ready.content.chapterCode,
            ready.content.id.toString(),
            ready.unlockPrice,
        )
    }
}
