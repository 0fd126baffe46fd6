/*
 * Runs a guest login as background work: it hashes the app identity, a constant string and the
 * current time into a device token, and logs in by UUID only when no positive user id is stored. A
 * login error fails the work; otherwise it records the auto-register time, notifies EmailMasker
 * and succeeds.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import app.remote.UserService
import group.deny.app.analytics.SensorsAnalytics
import group.deny.goodbook.common.config.AppConfig
import util.EmailMasker
import com.elritix.compontent.jsbridge.offline.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import preference.PreferenceStore

/**
 * 游客登陆
 */
@Suppress("Unused")
class UuidLoginWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

  private var deviceToken: String = ""
  /**
   * Overwritten in doWork with the current time in milliseconds before it is used.
   */
  private var timestamp: Long = System.currentTimeMillis() / 1000

  override suspend fun doWork() = coroutineScope {

    val userRepository: UserService = RepositoryProvider.provideAuthRepository()

    withContext(Dispatchers.IO) {
      timestamp = System.currentTimeMillis()
      // The token is hashed from the same timestamp that is later sent with it, so both are set
      // together here.
      deviceToken = FileUtils.md5(AppConfig.IDENTITY + "SALT_PLACEHOLDER" + timestamp)
    }

    if (RepositoryProvider.getUserId() <= 0) {
      val throwable: Throwable? = userRepository.loginWithUUID(
        timestamp, deviceToken, 0
      ).doOnSuccess {
            SensorsAnalytics.loginWithUserId(it.id)
          }.ignoreElement().blockingGet()
      if (throwable != null) return@coroutineScope Result.failure()
    }
    // Reached both after a successful login and when a user id already exists.
    PreferenceStore.mPreferences.edit().putLong("auto_register_time", System.currentTimeMillis()).apply()
    EmailMasker.onSignedIn(applicationContext)
    Result.success()
  }
}
