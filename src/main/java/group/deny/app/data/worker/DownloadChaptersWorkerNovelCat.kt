/*
 * Runs a background chapter download as a WorkManager coroutine worker and keeps a custom
 * notification in step with it. doWork hands the work to a separate closure.
 * showDownloadNotification builds the notification and its two layouts, the progress update
 * rewrites those same layouts and re-posts them, and showDownloadFinished switches them to a
 * finished state. The companion's cancelFlag and bookId are static, so every worker instance in
 * the process sees the same values. CancelReceiver sets the flag when the notification's cancel
 * button is tapped.
 */
package group.deny.app.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlinx.coroutines.coroutineScope

class DownloadChaptersWorkerNovelCat(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    /**
     * The builder, the built notification and both layouts are kept between calls so later updates
     * can change and re-post them. All of them stay null until showDownloadNotification runs.
     */
    var notificationBuilder: NotificationCompat.Builder? = null
    var notification: Notification? = null
    var contentViews: RemoteViews? = null
    var smallContentViews: RemoteViews? = null
    /**
     * showDownloadFinished unregisters it only when it is non-null here.
     */
    var cancelReceiver: CancelReceiver? = null

    /**
     * Looked up on first use and reused afterwards.
     */
    private val notificationManagerHolder: Lazy<NotificationManager> = lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun getNotificationManager(): NotificationManager = notificationManagerHolder.value
    /**
     * updateChapterProgress advances both of these for every chapter callback.
     */
    var completedCount: Int = 0
    val finishedChapterIds: MutableSet<Int> = mutableSetOf()
    companion object {
        // Becomes 6 once the user taps cancel on the download notification.
        var cancelFlag: Int = 0
        // Notification id for progress updates and the finished notice. They replace the
        // notification posted by showDownloadNotification only when this equals the bookId passed
        // there.
        var bookId: Int = 0
    }
    /**
     * The Result comes entirely from the closure, which is invoked with this coroutine scope.
     */
    override suspend fun doWork(): Result = coroutineScope {
        DownloadChaptersWorkerNovelCatDoWorkClosure2(this@DownloadChaptersWorkerNovelCat)(this)
    }

    /**
     * Posts the in-progress notification with the given status and empty progress bars. Call it
     * before progress updates or showDownloadFinished, which otherwise find null layouts and a
     * null notification.
     */
    fun showDownloadNotification(status: String, bookId: Int) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.O) {
            val channelId = applicationContext.getString(R.string.download_notification_channel_id)
            val channelName = applicationContext.getString(R.string.download_notification_channel_name)
            // The channel is created once; later calls find it and leave it as it is.
            if (getNotificationManager().getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(true)
                channel.setLightColor(Color.RED)
                channel.setShowBadge(true)
                channel.description = channelName
                getNotificationManager().createNotificationChannel(channel)
            }
        }
        // The builder is made on the first call and reused. setOnlyAlertOnce keeps later re-posts
        // under the same id from sounding or vibrating again.
        if (notificationBuilder == null) {
            notificationBuilder = NotificationCompat.Builder(
                applicationContext,
                applicationContext.getString(R.string.download_notification_channel_id),
            ).setOnlyAlertOnce(true)
        }
        val builder = notificationBuilder
        if (builder != null) {
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setAutoCancel(true)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // New layouts are created on every call, replacing any earlier ones that the progress
            // update would otherwise modify.
            contentViews = RemoteViews(applicationContext.packageName, R.layout.app_download_custom_notification).apply {
                setProgressBar(R.id.book_download_progress, 0, 0, false)
            }
            contentViews?.setTextViewText(R.id.book_download_status, status)
            contentViews?.let { views ->
                val context = applicationContext
                // The cancel button broadcasts the action that CancelReceiver checks for, using
                // request code 1 in both layouts.
                val cancelIntent = Intent("cancel_notification_click")
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val broadcast = PendingIntent.getBroadcast(context, 1, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 1, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                views.setOnClickPendingIntent(R.id.cancel, broadcast)
            }
            smallContentViews = RemoteViews(applicationContext.packageName, R.layout.app_download_custom_notification_small).apply {
                setProgressBar(R.id.book_download_progress, 0, 0, false)
            }
            smallContentViews?.setTextViewText(R.id.book_download_status, status)
            smallContentViews?.let { views ->
                val context = applicationContext
                val cancelIntent = Intent("cancel_notification_click")
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, cancelIntent, PendingIntent.FLAG_IMMUTABLE)
                val broadcast = PendingIntent.getBroadcast(context, 1, cancelIntent, PendingIntent.FLAG_IMMUTABLE)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 1, cancelIntent, PendingIntent.FLAG_IMMUTABLE)
                views.setOnClickPendingIntent(R.id.cancel, broadcast)
            }
            // Tapping the status text opens the download manager screen for this book, which is
            // passed as the book_id extra.
            val intent = Intent(applicationContext, ChapterDownloadManageActivity::class.java)
            intent.putExtra("book_id", bookId)
            intent.setPackage(applicationContext.packageName)
            // FLAG_IMMUTABLE on Android 12+, FLAG_CANCEL_CURRENT before
            val activityFlags = if (sdkInt >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
            contentViews?.let { views ->
                val context = applicationContext
                PushAutoTrackHelper.hookIntentGetActivity(context, 103, intent, activityFlags)
                val activity = PendingIntent.getActivity(context, 103, intent, activityFlags)
                PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, 103, intent, activityFlags)
                views.setOnClickPendingIntent(R.id.book_download_status, activity)
            }
            smallContentViews?.let { views ->
                val context = applicationContext
                PushAutoTrackHelper.hookIntentGetActivity(context, 103, intent, activityFlags)
                val activity = PendingIntent.getActivity(context, 103, intent, activityFlags)
                PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, 103, intent, activityFlags)
                views.setOnClickPendingIntent(R.id.book_download_status, activity)
            }
            // The small layout is the collapsed view and the larger one is the expanded view.
            builder.setCustomContentView(smallContentViews)
            builder.setCustomBigContentView(contentViews)
            notification = builder.build()
            val manager = getNotificationManager()
            val current = notification
            manager.notify(bookId, current)
            PushAutoTrackHelper.onNotify(manager, bookId, current)
        }
    }

    /**
     * Marks the download as done. It points the notification's tap action at the manager screen,
     * hides the cancel button and progress bar, shows the details text, and re-posts under the
     * companion bookId.
     */
    fun showDownloadFinished(status: String) {
        val intent = Intent(applicationContext, ChapterDownloadManageActivity::class.java)
        intent.putExtra("book_id", bookId)
        intent.setPackage(applicationContext.packageName)
        // This step is skipped when no notification has been built yet.
        notification?.let { current ->
            val context = applicationContext
            // FLAG_IMMUTABLE on Android 12+, FLAG_CANCEL_CURRENT before
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
            PushAutoTrackHelper.hookIntentGetActivity(context, 102, intent, flags)
            val activity = PendingIntent.getActivity(context, 102, intent, flags)
            PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, 102, intent, flags)
            current.contentIntent = activity
        }
        contentViews?.apply {
            setTextViewText(R.id.book_download_status, status)
            setViewVisibility(R.id.cancel, View.GONE)
            setViewVisibility(R.id.book_download_progress, View.GONE)
            setViewVisibility(R.id.book_download_click, View.VISIBLE)
        }
        smallContentViews?.apply {
            setTextViewText(R.id.book_download_status, status)
            setViewVisibility(R.id.cancel, View.GONE)
            setViewVisibility(R.id.book_download_progress, View.GONE)
            setViewVisibility(R.id.book_download_click, View.VISIBLE)
        }
        val manager = getNotificationManager()
        val id = bookId
        val current = notification
        manager.notify(id, current)
        PushAutoTrackHelper.onNotify(manager, id, current)
        // Unregistering ends cancel handling once the download has finished.
        if (cancelReceiver != null) {
            applicationContext.unregisterReceiver(cancelReceiver)
        }
    }

    class CancelReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Other actions reaching this receiver leave cancelFlag unchanged.
            if (intent.action == "cancel_notification_click") {
                cancelFlag = 6
            }
        }
    }
}
