/*
 * Records one finished chapter on the worker and, about every tenth of the batch, refreshes the
 * notification. The refresh rewrites both layouts with the in-progress status, a visible cancel
 * button and a progress bar, then re-posts the notification under the worker's shared bookId. The
 * caller owns processIndex, a shared fraction that moves the next refresh point forward by 0.1
 * after each refresh.
 */
package group.deny.app.data.worker

import android.view.View
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlin.jvm.internal.Ref

internal fun updateChapterProgress(
    cat: DownloadChaptersWorkerNovelCat,
    chapterId: Int,
    index: Int,
    processIndex: Ref.FloatRef,
    totalSize: Int,
    bookName: String,
) {
    // Counting and recording happen on every call, even when no notification is sent. A repeated
    // chapterId still raises the count but adds nothing to the set.
    cat.completedCount++
    cat.finishedChapterIds.add(chapterId)
    // Refreshes only when index lands exactly on the current threshold. With totalSize 50 and
    // processIndex 0, index 0 matches, then 5 after the step to 0.1, then 10, and nothing once the
    // fraction reaches 1.
    if (index == (totalSize * processIndex.element).toInt() && processIndex.element < 1f) {
        val bookProgress = cat.applicationContext.getString(R.string.download_page_notification_ing).format(bookName)
        // The bar shows index+1 out of totalSize, so index 0 of 50 fills one fiftieth of it.
        val progress = index+1
        val progressDiv = totalSize
        cat.contentViews?.apply {
            setTextViewText(R.id.book_download_status, bookProgress)
            setTextViewText(R.id.book_download_click, cat.applicationContext.getString(R.string.click_to_check_details))
            setTextViewText(R.id.cancel, cat.applicationContext.getString(R.string.cancel))
            setViewVisibility(R.id.cancel, View.VISIBLE)
            setViewVisibility(R.id.book_download_progress, View.VISIBLE)
            setViewVisibility(R.id.book_download_click, View.GONE)
            setProgressBar(R.id.book_download_progress, progressDiv, progress, false)
        }
        cat.smallContentViews?.apply {
            setTextViewText(R.id.book_download_status, bookProgress)
            setTextViewText(R.id.book_download_click, cat.applicationContext.getString(R.string.click_to_check_details))
            setTextViewText(R.id.cancel, cat.applicationContext.getString(R.string.cancel))
            setViewVisibility(R.id.cancel, View.VISIBLE)
            setViewVisibility(R.id.book_download_progress, View.VISIBLE)
            setViewVisibility(R.id.book_download_click, View.GONE)
            setProgressBar(R.id.book_download_progress, progressDiv, progress, false)
        }
        cat.getNotificationManager().apply { 
            DownloadChaptersWorkerNovelCat.bookId.let { bookId ->
                val notification = cat.notification
                notify(bookId, notification)
                PushAutoTrackHelper.onNotify(this, bookId, notification)
            }
        }
        processIndex.element += 0.1f
    }
}
