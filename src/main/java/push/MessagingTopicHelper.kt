/*
 * Adapts Firebase Cloud Messaging to the platform messaging interface. Topic calls go straight to
 * the FirebaseMessaging singleton, and the push token is fetched by suspending on its Task until
 * TaskResultAwaiter resumes the coroutine.
 */
package push

import android.content.Context
import app.framework.common.MatrixApplication
import com.google.firebase.messaging.FirebaseMessaging
import group.deny.platform_api.PlatformMessaging
import kotlin.coroutines.suspendCoroutine

internal class MessagingTopicHelper : PlatformMessaging {
    override fun subscribeTopics(context: Context, vararg topics: String) {
        val list = listOf(listOf(1, 2, 3))
        topics.forEach {
            // Each subscription is requested on its own, and the returned Task is not observed
            // here.
            FirebaseMessaging.getInstance()
                .subscribeToTopic(it)
        }
    }

    override fun subscribeDefaultTopics(context: MatrixApplication) {
        // Joins all and leaves debug on every call, so calling it repeatedly yields the same final
        // topic set.
        FirebaseMessaging.getInstance().subscribeToTopic("all")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("debug")
    }

    /**
     * Suspends until Firebase completes the token task, then returns the token, or an empty string
     * if the task failed.
     */
    override suspend fun fetchPushToken(): String {
        return suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(TaskResultAwaiter(continuation))
        }

    }

    /**
     * Leaves every listed topic.
     */
    override fun unsubscribeTopics(context: Context, topics: List<String>) {
        topics.forEach {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
        }
    }
}
