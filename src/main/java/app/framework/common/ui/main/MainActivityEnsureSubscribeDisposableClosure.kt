/*
 * Handles the result of a version check. It runs only when the resource is Success with non-null
 * data. It then compares the server's version code with the installed package's code and may show
 * an update dialog. For an optional update, the dialog is cancelable, its positive button starts
 * the download, and the check time is saved. For a forced update, the dialog cannot be cancelled:
 * the negative button finishes the activity and the positive button starts the download.
 */
package app.framework.common.ui.main

import android.content.pm.PackageManager

import androidx.core.content.edit

import app.framework.common.ui.dialog.AppUpdateDialog

import app.model.AppVersionNew

import com.cozyread.app.R

import preference.PreferenceStore

import resource.Resource
import resource.ResourceStatus

internal class MainActivityEnsureSubscribeDisposableClosure(
    private val activity: MainActivity
) : (Resource<AppVersionNew>) -> Unit {
    override fun invoke(resource: Resource<AppVersionNew>) {
        if (resource.status == ResourceStatus.Success) {
            val version = resource.data
            if (version != null) {
                val packageManager = activity.packageManager
                // Stays 0 if the package lookup throws, so any server version code above 0 then
                // counts as newer.
                var versionCode = 0
                try {
                    val pi = packageManager.getPackageInfo(activity.packageName, PackageManager.GET_META_DATA)
                    versionCode = pi.versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                // The dialog appears when the server code is higher or when updateVersion equals
                // 1. For example, with 40 installed, server code 41 shows it, while server code 40
                // shows it only with updateVersion 1.
                if (version.versionCode > versionCode || version.updateVersion == 1) {
                    // A forcedUpdate of 0 selects the optional path; any other value takes the
                    // forced path.
                    if (version.forcedUpdate == 0) {
                        AppUpdateDialog.newInstance(
                            isCancelable = true,
                            title = activity.getString(R.string.discover_new_version),
                            subtitle = activity.getString(R.string.version_dia_desc),
                            negativeText = activity.getString(R.string.version_dia_negative),
                            positiveText = activity.getString(R.string.version_dia_positive)
                        ).also {
                            it.positiveListener = ShowNewVersionDialogAction(
                                activity,
                                version
                            )
                        }.show(activity.supportFragmentManager, null)
                        // Only the optional path records version_check_time, just after showing
                        // its dialog; the forced path saves nothing.
                        PreferenceStore.mPreferences2.edit {
                            putLong("version_check_time", System.currentTimeMillis())
                        }
                    } else {
                        val dialog = AppUpdateDialog.newInstance(
                            isCancelable = false,
                            title = activity.getString(R.string.discover_new_version),
                            subtitle = activity.getString(R.string.version_dia_desc_forced),
                            negativeText = activity.getString(R.string.version_dia_negative_forced),
                            positiveText = activity.getString(R.string.version_dia_positive)
                        )
                        dialog.negativeListener = ForcedDialogDismissAction(
                            activity
                        )
                        dialog.positiveListener = ForcedDialogUpdateAction(
                            activity,
                            version
                        )
                        // The flag is set on the dialog itself as well as passed to newInstance.
                        // The forced dialog therefore closes only through one of its two buttons.
                        dialog.isCancelable = false
                        dialog.show(activity.supportFragmentManager, null)
                    }
                }
            }
        }
    }
}
