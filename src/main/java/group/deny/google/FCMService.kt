/*
 * Shows Firebase Cloud Messaging pushes as system notifications and stores refreshed tokens.
 * onMessageReceived handles only messages with a notification payload. If the payload has an image
 * URL, it preloads the image through Glide and calls showNotification from either load callback.
 * Otherwise it calls showNotification directly. showNotification makes sure the channel exists on
 * API 26+, points the tap intent at the click action or the launcher, and posts the notification.
 * onNewToken saves the token to preferences before calling WorkScheduler.pushRegister().
 */
package group.deny.google

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.cozyread.app.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import group.deny.app.data.worker.WorkScheduler
import preference.PreferenceStore

class FCMService : FirebaseMessagingService() {

    /**
     * Lazy, so applicationContext is only read on first use, after the service has been attached
     * to its context.
     */
    private val notificationManager by lazy {
        applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun showNotification(
        notification: RemoteMessage.Notification, drawable: Drawable?, message: RemoteMessage
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = applicationContext.getString(R.string.notification_channel_id)
            val channelName = applicationContext.getString(R.string.notification_channel_name)
            // The channel is created only when it is missing, so an existing channel is left as it
            // is.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                channel.description = channelName
                notificationManager.createNotificationChannel(channel)
            }
        }

        val builder = NotificationBuilder(
            applicationContext, applicationContext.getString(R.string.notification_channel_id)
        )

        builder.setOnlyAlertOnce(true)
        builder.setSmallIcon(R.mipmap.ic_launcher)

        val intent = message.toIntent()
        val clickAction = notification.clickAction
        clickAction?.let {
            val packageManager = application.packageManager
            // CATEGORY_DEFAULT is added because implicit activity starts only match filters with
            // that category; an empty result means nothing can open the click action.
            val resolve = packageManager.queryIntentActivities(
                Intent(it).addCategory(Intent.CATEGORY_DEFAULT), PackageManager.GET_RESOLVED_FILTER
            )
            if (resolve.size > 0) {
                intent.action = clickAction
            } else {
                // No activity handles the click action, open the launcher activity instead
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
            }
        }
        // Limiting the intent to this package keeps the tap inside the app, whichever action was
        // chosen above.
        intent.setPackage(applicationContext.packageName)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The request code is the current time cut to an Int, which may be negative, so each push
        // gets its own PendingIntent instead of updating an earlier one.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, System.currentTimeMillis().toInt(), intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        )
        builder.setContentIntent(pendingIntent)

        builder.setContentTitle(notification.title)
        builder.setContentText(notification.body)
        builder.setAutoCancel(true)
        // Only pre-O devices use this priority; on newer ones the channel importance applies.
        builder.priority = Notification.PRIORITY_HIGH
        // The same bitmap is the large icon and the big picture; bigLargeIcon(null) hides the icon
        // when expanded so the image is not shown twice.
        drawable?.run {
            builder.setLargeIcon((this as BitmapDrawable).bitmap)
            builder.setStyle(
                BigPictureStyle()
                    .setBigContentTitle(notification.title)
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as android.graphics.Bitmap?)
                    .setSummaryText(notification.body)
            )
        }
        // A time-based id makes each push a separate notification instead of replacing the last
        // one.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        message.notification?.run {
            val uri = imageUrl
            if (uri != null) {
                // Show the notification once the image is loaded, or without it when loading fails
                val requestBuilder = Glide.with(applicationContext)
                    .load(uri).listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide finish its normal handling after the
                        // notification is shown.
                        override fun onResourceReady(result: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            showNotification(this@run, result, message)
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            showNotification(this@run, null, message)
                            return false
                        }
                    })
                // Preload loads the image into Glide's cache without a view; one of the listener
                // callbacks then posts the notification.
                requestBuilder.preload()
            } else {
                showNotification(this@run, null, message)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        PreferenceStore.mPreferences.edit().putString("fcm_token", token).apply()
        WorkScheduler.pushRegister()
    }
}
