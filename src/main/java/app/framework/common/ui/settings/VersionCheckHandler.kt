/*
 * Turns a version-check result into UI: on Success it compares the server versionCode with the
 * installed one and shows an up-to-date toast, an optional update dialog or a forced one; on Error
 * it resets the check button and progress indicator. The dialogs' buttons are wired to
 * NewVersionDialogAction, ForcedUpdateAction and ForcedDialogHomeAction. Success with null data
 * and all other statuses do nothing.
 */
package app.framework.common.ui.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.framework.common.ui.dialog.AppUpdateDialog
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import app.model.AppVersionNew
import preference.PreferenceStore
import resource.Resource
import resource.ResourceStatus

internal class VersionCheckHandler(private val fragment: SettingsFragment) :
  (Resource<AppVersionNew>) -> Unit {
  override fun invoke(result: Resource<AppVersionNew>) {
    with(fragment) {
      when (result.status) {
        ResourceStatus.Success -> {
          result.data?.let { version ->
            val context = requireContext()
            val packageManager = context.packageManager
            val packageName = context.packageName
            // If the package lookup fails the local code is 0, so any server versionCode above 0
            // counts as newer.
            val localVersionCode: Int = try {
              val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
              packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
              e.printStackTrace()
              0
            }
            // Example: server 120, local 120 and updateVersion 0 give the toast; updateVersion 1
            // shows a dialog even when the code is not newer.
            if (version.versionCode <= localVersionCode && version.updateVersion != 1) {
              ToastUtil.show(
                requireContext(),
                getString(R.string.setting_up_to_date),
              )
            } else {
              // forcedUpdate 0 means an optional dialog; any other value takes the forced branch.
              if (version.forcedUpdate == 0) {
                val update =
                  AppUpdateDialog.newInstance(
                    true,
                    getString(R.string.discover_new_version),
                    getString(R.string.version_dia_desc),
                    getString(R.string.version_dia_negative),
                    getString(R.string.version_dia_positive),
                  )
                update.positiveListener = NewVersionDialogAction(fragment, version)
                update.show(childFragmentManager, null)
                // Only the optional path records version_check_time, in mPreferences2.
                val editor = PreferenceStore.mPreferences2.edit()
                editor.putLong(
                  "version_check_time",
                  System.currentTimeMillis(),
                )
                editor.apply()
              } else {
                val title = getString(R.string.discover_new_version)
                val desc = getString(R.string.version_dia_desc_forced)
                val negative = getString(R.string.version_dia_negative_forced)
                val positive = getString(R.string.version_dia_positive)
                val update = AppUpdateDialog()
                val bundle = Bundle()
                bundle.putString("dia_title", title)
                bundle.putString("dia_desc", desc)
                bundle.putString("dia_negative", negative)
                bundle.putString("dia_positive", positive)
                bundle.putBoolean("dia_dismiss", false)
                update.arguments = bundle
                update.negativeListener = ForcedDialogHomeAction(fragment)
                update.positiveListener = ForcedUpdateAction(fragment, version)
                // isCancelable false stops back presses and outside taps from closing the forced
                // dialog; its negative button opens home instead.
                update.isCancelable = false
                update.show(childFragmentManager, null)
              }
            }
          }
        }
        is ResourceStatus.Error -> {
          // Error restores the button state so the user can start another check.
          mBinding.settingsCheckUpdateProgress.setVisibility(View.GONE)
          mBinding.checkUpdateButton.setEnabled(true)
          ToastUtil.show(
            requireContext(),
            getString(R.string.setting_up_to_date),
          )
        }
        else -> {
        }
      }
    }
  }
}
