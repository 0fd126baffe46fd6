/*
 * Drives the share flow from a resource stream. Loading shows the fragment's loading dialog.
 * Success hides it and opens a share sheet built from the returned share info. An error hides it
 * and shows a toast. The class only reads MineFragment state and uses the fragment's child
 * fragment manager.
 */
package app.framework.common.ui.mine

import androidx.core.os.bundleOf
import app.framework.common.ui.share.ShareDialogFragment
import app.model.ShareInfo
import com.google.android.play.core.assetpacks.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkScheduler
import errors.StatusCodeConverter
import resource.Resource
import resource.ResourceStatus

class ShareInfoObserver(private val fragment: MineFragment) : (Resource<ShareInfo>) -> Unit {
  override fun invoke(resource: Resource<ShareInfo>) {
    val response = resource.data
    // Any status other than the three handled here is ignored.
    when (val status = resource.status) {
      is ResourceStatus.Success -> {
        fragment.loadingDialog.dismiss()
        // If success arrives with null data, only the loading dialog is closed: no sheet opens and
        // finishBenefits is not called.
        response?.run {
          ShareDialogFragment().apply {
            arguments = bundleOf(
              "title" to this@run.title,
              "des" to content,
              "img_url" to img,
              "link" to this@run.link
            )
          }
              .show(fragment.childFragmentManager, "ShareDialogFragment")
          // Runs as soon as the share data arrives and the sheet is shown, before the user acts in
          // the sheet.
          WorkScheduler.finishBenefits()
          val sensorsDataApi: SensorsDataAPI? = SensorsAnalytics.sensorsApi
        }
      }
      is ResourceStatus.Error -> {
        fragment.loadingDialog.dismiss()
        // The text is chosen from the error's message and code for the current context.
        val message = StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code)
        ToastUtil.show(fragment.context, message)
      }
      is ResourceStatus.Loading -> {
        fragment.loadingDialog.show()
      }
      else -> {}
    }
  }
}
