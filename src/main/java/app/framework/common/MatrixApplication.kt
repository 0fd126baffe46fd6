/*
 * Sets up global handlers and shared state when the process starts. onCreate first installs the
 * DimenUtils helpers and an Rx error handler. That handler stores a description of JSON parsing
 * failures, whether direct or wrapped in a ResolvedErrorException, through the issue report
 * repository, then records the error in Crashlytics. Next it initializes RepositoryProvider and
 * the analytics tracker. It passes AppConfig.initialize a callback that sets up networking,
 * lifecycle observers, a unique cleanup work request and, outside dark mode, the SDKs. Finally it
 * opens the shared preference files and the WorkManager instance used by WorkScheduler.
 */
package app.framework.common

import analytics.AnalyticsFactory
import android.app.Application
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonDataException
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkConfig
import com.elritix.common.transform.ExceptionTransform
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.data.worker.WorkScheduler
import group.deny.goodbook.common.config.AppConfig
import group.deny.goodbook.common.config.DimenUtils
import jc.ActionDialogData
import preference.PreferenceStore
import rx.RxErrorHandler
import util.Base64AccountProvider

class MatrixApplication : Application() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Lazy, so the repository is requested from RepositoryProvider on first use rather than when
     * the application is constructed.
     */
    private val systemRepository by lazy {
        RepositoryProvider.provideSystemRepository()
    }

    private val issueReportRepository by lazy {
        RepositoryProvider.provideIssueReportRepository()
    }

    var analyticsConfig: ActionDialogData? = null

    override fun onCreate() {
        super.onCreate()
        DimenUtils.handler = RuleConfigHandler()
        DimenUtils.adapter = DimenAdapter()
        // Runs for each error routed to RxErrorHandler; the JSON branches only add context, and
        // every error is still recorded in Crashlytics.
        RxErrorHandler.handler = {
            val flags =
                DEFAULT_FLAG
            if (it.cause is JsonDataException) {
                issueReportRepository.setToken(
                    Base64AccountProvider.describe(it.cause as JsonDataException)
                )
            } else if (it.cause is ResolvedErrorException &&
                ((it.cause as ResolvedErrorException).throwable is JsonDataException)
            ) {
                (it.cause as ResolvedErrorException).throwable?.let { error ->
                    issueReportRepository.setToken(
                        Base64AccountProvider.describe(error)
                    )
                }
            }
            FirebaseCrashlytics.getInstance()
                .setUserId(RepositoryProvider.getUserId().toString())
            FirebaseCrashlytics.getInstance().recordException(it)
        }

        RepositoryProvider.init(this)

        AnalyticsTracker.mContext = this
        AnalyticsTracker.mFbLogger = AppEventsLogger.newLogger(this)
        AnalyticsTracker.mAnalytics = AnalyticsFactory.create(this)
        AnalyticsTracker.mPref = getSharedPreferences("user_action_pref", Context.MODE_PRIVATE)
        AppConfig.initialize(this) {
            val store = RepositoryProvider.store
            NetworkConfig.appId = AppConfig.appId
            // The callback registered for expiry starts WorkScheduler.uuidLogin.
            ExceptionTransform.registerExpiredCallback {
                WorkScheduler.uuidLogin()
            }
            registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
            androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(AppProcessObserver())
            val data = workDataOf("clear_all" to false)
            // REPLACE cancels any unfinished work queued under this unique name, so at most one
            // cleanup chain is pending; clear_all is false here.
            WorkScheduler.workManager.beginUniqueWork(
                "ClearUserActionDialogDataWorker",
                ExistingWorkPolicy.REPLACE,
                WorkScheduler.createWorkRequest("ClearUserActionDialogDataWorker", data) as OneTimeWorkRequest
            ).enqueue()
            if (!systemRepository.isDarkMode()) {
                SdkManager.initSdks(this)
            }
        }
        PreferenceStore.globalPref = getSharedPreferences("global_pref", Context.MODE_PRIVATE)
        PreferenceStore.globalPref2 = getSharedPreferences("global_pref_2", Context.MODE_PRIVATE)
        PreferenceStore.selectEnvironmentName = getSharedPreferences("select_environment_name", Context.MODE_PRIVATE)
        // WorkScheduler.workManager is read inside the AppConfig callback above, so that callback
        // relies on this assignment having run before it reaches that point.
        WorkScheduler.workManager = WorkManager.getInstance(applicationContext.applicationContext)
    }
}
