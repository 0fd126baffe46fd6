package group.deny.platform_api

import android.content.Context
import app.framework.common.MatrixApplication

/**
 * A push platform's topic subscriptions and token, as MainActivity and the platform module use them.
 */
interface PlatformMessaging {
    fun subscribeTopics(context: Context, vararg topics: String)

    fun subscribeDefaultTopics(context: MatrixApplication)

    suspend fun fetchPushToken(): String

    fun unsubscribeTopics(context: Context, topics: List<String>)
}
