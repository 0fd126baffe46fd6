package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import preference.PreferenceStore

/**
 * Registers the push token that the messaging SDK handed over (kept as "fcm_token", or
 * "hw_push_token") with the server, so pushes reach this device. Enqueued when a token arrives.
 */
class PushRegisterWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val prefs = PreferenceStore.mPreferences
        val token = prefs.getString("fcm_token", null).orEmpty().ifBlank { prefs.getString("hw_push_token", null).orEmpty() }
        if (token.isBlank()) return Result.success()
        val error = RepositoryProvider.store.network.api.uploadFirebaseId(token).ignoreElement().blockingGet()
        return if (error == null) Result.success() else Result.retry()
    }
}
