/*
 * Completes a subscription. It dismisses the loading dialog, then either downloads the unlocked
 * chapters when autoLoadSwitch is checked, or toasts an unlock success message and closes the
 * activity.
 */
package app.framework.common.ui.download

import com.google.android.play.core.assetpacks.ToastUtil

import app.ui.binding.DownloadPageBinding
import com.cozyread.app.R

internal class ChapterDownloadFragmentEnsureSubscribeSubscribeClosure(private val fragment: ChapterDownloadFragment) : (Boolean?) -> Unit {
    /**
     * The Boolean value is never read, so every emission, including null, is treated as success.
     */
    override fun invoke(subscribed: Boolean?) {
        if (fragment.loadingDialog.value.isShowing) {
            fragment.loadingDialog.value.dismiss()
        }
        if ((fragment.mBinding as DownloadPageBinding).autoLoadSwitch.isChecked) {
            fragment.unlockInfo?.let { unlockInfo ->
                fragment.downloadChapters(unlockInfo)
            }
        } else {
            ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.download_success_unlock))
            fragment.requireActivity().finish()
        }
    }
}
