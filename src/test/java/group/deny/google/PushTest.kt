/*
 * Checks the app's Firebase messaging service under Robolectric. A notification message must post
 * a notification whose title comes from the payload, and a tap on it must open MainActivity and
 * then the linked novel page. A new push token must reach the local content server for the
 * signed-in guest. Each test signs in as a guest, calls the service directly, then polls with
 * until.
 */
package group.deny.google

import android.app.NotificationManager
import android.os.Bundle
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalContentServer

/** Push messages and the push token as Firebase Cloud Messaging hands them to the app's messaging service. */
class PushTest : ScreenTest() {

    /**
     * Each call builds and creates a fresh service through Robolectric's service lifecycle.
     */
    private fun service() = Robolectric.buildService(FCMService::class.java).create().get()

    @Test
    fun messageShowsANotificationThatOpensItsDeepLink() {
        startAsGuest()
        val message = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New chapters")
            putString("gcm.n.body", "The Clockmaker's Alibi has new chapters.")
            putString("gcm.n.click_action", "open.page.HOME")
            putString("deeplink", "cozyread://navigator/novel/detail/103")
        }
        service().onMessageReceived(RemoteMessage(message))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(until { notifications.allNotifications.isNotEmpty() })
        // single() fails if the message posted more than one notification.
        val notification = notifications.allNotifications.single()
        assertEquals("New chapters", notification.extras.getString("android.title"))
        // A tap opens the main screen, which opens the message's link.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // The tapped intent is aimed at MainActivity explicitly; startNext then builds whatever
        // activity it starts, which must show the linked novel's title.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(app, MainActivity::class.java.name)).setup().get()
        awaitText(startNext(main), "The Clockmaker's Alibi")
    }

    @Test
    fun newTokenIsRegisteredWithTheServer() {
        startAsGuest()
        service().onNewToken("push-token-1")
        // The server must hold exactly this token under the guest's user id.
        assertTrue(until { LocalContentServer.pushId(RepositoryProvider.getUserId()) == "push-token-1" })
    }
}
