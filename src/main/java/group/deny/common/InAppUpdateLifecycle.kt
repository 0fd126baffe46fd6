/*
 * Drives Google Play in-app updates for one activity as a lifecycle observer. updateApp(Int) asks
 * the lazily created AppUpdateManager for update info. If an update is already downloaded, it
 * reports it through onUpdateDownloaded; if one is available, it starts a flexible or immediate
 * flow and clears the repository session. It also registers an AppUpdateStateListener that calls
 * back into onUpdateDownloaded when a download finishes. Subclasses override onUpdateDownloaded to
 * react, and the parameterless updateApp installs the result. The listener is only removed in
 * onDestroy, so this observer must be added to the activity's lifecycle for that cleanup to run.
 */
package group.deny.common

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.framework.common.injection.RepositoryProvider
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

open class InAppUpdateLifecycle(private val activity: Activity) : LifecycleObserver {
    /**
     * Because this is true, the update branch runs regardless of the same-day result, and onCreate
     * starts no check of its own.
     */
    private val forceCheck = true
    private val repo by lazy { RepositoryProvider.provideSystemRepository() }
    /**
     * Created on first use from the activity, so constructing the observer does not touch Play
     * services.
     */
    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }

    /**
     * One instance per observer, so onDestroy unregisters the same object that updateApp
     * registered.
     */
    private val stateListener = AppUpdateStateListener(this)

    open fun onUpdateDownloaded() {
    }

    fun updateApp(updateType: Int) {
        // The lookup is asynchronous and only its success path is handled, so a failed lookup
        // starts nothing.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { status ->
                if (status.installStatus() == InstallStatus.DOWNLOADED) {
                    onUpdateDownloaded()
                } else {
                    val updateAvailable = status.updateAvailability() ==
                        UpdateAvailability.UPDATE_AVAILABLE
                    if (updateAvailable) {
                        val lastLoginTime = repo.getLastLoginTime()
                        val currentTime = System.currentTimeMillis()
                        // A last-login time of zero counts as not the same day.
                        val isInTheSameDay = if (lastLoginTime != 0L) {
                            // The limit is 86,400,000 ms. A gap of that size or more is never the
                            // same day, whatever the calendar says.
                            if (abs(lastLoginTime - currentTime) >= 1000 * 60 * 60 * 24) {
                                false
                            } else {
                                val lastCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).apply {
                                    timeInMillis = lastLoginTime
                                }
                                val currentCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).apply {
                                    timeInMillis = currentTime
                                }
                                // Comparing only the day of month works because the gap is under
                                // 24 hours here. For example, 23:30 and 00:30 the next day in
                                // GMT+8 are one hour apart but give different days, so the result
                                // is false.
                                lastCal[Calendar.DAY_OF_MONTH] == currentCal[Calendar.DAY_OF_MONTH]
                            }
                        } else {
                            false
                        }
                        if (!isInTheSameDay || forceCheck) {
                            // Flexible is used only when it was requested and is allowed. Any
                            // other type, or a disallowed flexible update, falls back to immediate
                            // if allowed; otherwise no flow starts.
                            if (updateType == AppUpdateType.FLEXIBLE &&
                                status.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                            ) {
                                appUpdateManager.startUpdateFlow(
                                    status,
                                    activity,
                                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                                )
                            } else if (status.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                                appUpdateManager.startUpdateFlow(
                                    status,
                                    activity,
                                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                                )
                            }
                            // This runs whenever this branch is entered, even when neither update
                            // type was allowed and no flow started.
                            repo.clearSession()
                        }
                    }
                }
            }
        // Registration happens on every call, before the info result arrives.
        appUpdateManager.registerListener(stateListener)
    }

    /** The callers' names: [updateType] is AppUpdateType (a forced update flag 1 asks IMMEDIATE). */
    fun startDownload(updateType: Int) = updateApp(updateType)

    fun startUpdate(updateType: Int) = updateApp(updateType)

    /** Installs a downloaded flexible update (the "install" action of the downloaded notice). */
    fun updateApp() {
        // Triggers installation of an update that has reached DOWNLOADED.
        appUpdateManager.completeUpdate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (!forceCheck) {
            updateApp(AppUpdateType.FLEXIBLE)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // This is the only place the listener is removed.
        appUpdateManager.unregisterListener(stateListener)
    }
}
