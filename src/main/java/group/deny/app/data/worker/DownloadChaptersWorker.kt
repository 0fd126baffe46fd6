/*
 * Downloads a book's uncached chapters in the background and reports the outcome through system
 * notifications. doWork reads the book id, name and optional chapter limit from the input data. It
 * blocks on the repository's Rx calls to build the list of chapter ids not yet cached, then
 * fetches them one by one and publishes progress. Each stage posts its message through
 * showNotification, which shares one lazily created builder.
 */
package group.deny.app.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf

import app.framework.common.injection.RepositoryProvider
import com.cozyread.app.R

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class DownloadChaptersWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Lazy, so the system service is looked up only when the first notification is posted.
     */
    private val notificationManager = lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Kept across calls so the downloading, finished and failure notifications reuse one builder
     * with setOnlyAlertOnce already applied.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override suspend fun doWork(): Result = coroutineScope {
        // A missing count defaults to 0, which leaves the catalog untrimmed.
        val bookId = inputData.getInt("book_id", -1)
        val bookName = inputData.getString("book_name") ?: ""
        val chapterCount = inputData.getInt("count", 0)
        return@coroutineScope try {
            val dataRepository = RepositoryProvider.provideBookRepository()
            var catalog =
                dataRepository.getBookAdStatus(bookId, false).blockingGet()
            // Only a positive count trims the list, and it keeps the leading entries: a count of 3
            // keeps indices 0 to 2.
            if (chapterCount > 0) {
                catalog = catalog.subList(0, chapterCount)
            }
            val totalChapterInfo =
                dataRepository.getBookChapterList(bookId).blockingGet()
            // blockingFirst waits for the first emission of the cached-id stream only.
            val cachedChapterIds = dataRepository.getCachedChapterIds(bookId).blockingFirst()

            // Cached ids are held as strings, so each catalog id is compared in string form:
            // chapter 42 is skipped when "42" is cached.
            val chapterIdList = mutableListOf<Int>().apply {
                addAll(catalog
                    .filter { !cachedChapterIds.contains(it.id.toString()) }
                    .map { it.id })
            }
            val downloadCount = chapterIdList.size
            // With nothing to fetch, no notification is shown at start or end and the worker still
            // succeeds.
            if (downloadCount > 0) {
                val message =
                    String.format(
                        applicationContext.getString(R.string.download_downloading_now),
                        bookName
                    )
                showNotification(message, null)
            }

            // Chapters are fetched strictly in sequence. An error from any fetch leaves the loop
            // and reaches the catch, so the remaining chapters are not fetched.
            chapterIdList.forEachIndexed { index, chapterId ->
                dataRepository.getChapter(bookId, chapterId, false, false)
                    .doOnSuccess {
                        // setProgress is a suspend function and the Rx callback is not, so
                        // runBlocking bridges them. With 4 chapters the reported values are 0,
                        // 0.25, 0.5 and 0.75.
                        runBlocking {
                            setProgress(
                                workDataOf("download_progress" to index * 1f / downloadCount)
                            )
                        }
                    }.blockingGet()
            }

            if (downloadCount > 0) {
                val intent = Intent(
                    "elritix.intent.action.NAVIGATION"
                ).apply {
                    addCategory("android.intent.category.DEFAULT")

                    val uriBuilder = Uri.Builder().apply {
                        authority(applicationContext.getString(R.string.navigation_uri_host))
                        scheme(applicationContext.getString(R.string.navigation_uri_scheme))
                    }

                    val path =
                        String.format(
                            applicationContext.getString(R.string.download_notification_to_path),
                            bookId
                        )
                    data = uriBuilder.path(path).build()

                    setPackage(applicationContext.packageName)
                }
                val message =
                    String.format(
                        applicationContext.getString(R.string.download_has_been_successfully),
                        bookName
                    )
                showNotification(message, intent)
            }

            Result.success()
        } catch (e: Exception) {
            val message =
                String.format(
                    applicationContext.getString(R.string.download_occurs_failure),
                    bookName
                )
            showNotification(message, null)

            Result.failure()
        }
    }

    /**
     * When intent is non-null, a tap on the notification launches it. On Android O and later, the
     * download channel is created first if it is absent.
     */
    private fun showNotification(message: String?, intent: Intent?) {
        val hasOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        val mNotificationManager = notificationManager.value
        if (hasOreo) {
            val channelId = applicationContext.getString(R.string.download_notification_channel_id)
            val channelName =
                applicationContext.getString(R.string.download_notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            var mChannel: NotificationChannel? = null
            // Creating the channel only when it is missing leaves any existing channel settings
            // untouched.
            if (mNotificationManager.getNotificationChannel(channelId) == null) {
                mChannel = NotificationChannel(channelId, channelName, importance)
                mChannel.run {
                    enableLights(true)// 允许指示灯
                    lightColor = Color.RED// 指示灯颜色
                    setShowBadge(true)// 允许桌面角标
                    description = channelName// 频道描述
                }
            }

            mChannel?.let {
                mNotificationManager.createNotificationChannel(mChannel)
            }
        }
        if (notificationBuilder == null) {
            val mBuilder = NotificationCompat.Builder(
                applicationContext, applicationContext
                    .getString(
                        R.string.download_notification_channel_id
                    )
            )
            mBuilder.setOnlyAlertOnce(true)
            notificationBuilder = mBuilder
        }

        notificationBuilder?.run {
            setSmallIcon(R.mipmap.ic_launcher)
            if (intent != null) {
                val requestCode = 102
                // Android S and later require a mutability flag, so FLAG_IMMUTABLE is used there.
                // Older versions use FLAG_CANCEL_CURRENT, which replaces a pending intent already
                // held under request code 102.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
                setContentIntent(
                    PendingIntent.getActivity(
                        applicationContext,
                        requestCode,
                        intent,
                        flags
                    )
                )
            }
            setContentTitle(message)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // The id comes from the current time, so each call normally posts a separate
            // notification instead of updating the previous one.
            mNotificationManager.notify(System.currentTimeMillis().toInt(), build())
        }
    }
}
