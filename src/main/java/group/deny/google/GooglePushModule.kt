package group.deny.google

import android.content.Context
import app.framework.common.MatrixApplication
import group.deny.app.data.worker.WorkScheduler
import group.deny.platform_api.PlatformApi
import group.deny.platform_api.PlatformMessaging
import preference.PreferenceStore

/**
 * Firebase Cloud Messaging as the "Google" push module: joins the default topics and hands over
 * the FCM token.
 */
class GooglePushModule(private val messaging: PlatformMessaging) : PlatformApi.TokenListener {
    override fun handlePermissions(context: Context, arguments: List<String>) {
    }

    override fun init(context: MatrixApplication) {
        messaging.subscribeDefaultTopics(context)
    }

    override suspend fun fetchToken(): String = messaging.fetchPushToken()

    /** Keeps the token as FCMService.onNewToken does and registers it with the server. */
    override fun sendToken(context: Context, vararg arguments: String) {
        arguments.firstOrNull()?.let { PreferenceStore.mPreferences.edit().putString("fcm_token", it).apply() }
        WorkScheduler.pushRegister()
    }
}
