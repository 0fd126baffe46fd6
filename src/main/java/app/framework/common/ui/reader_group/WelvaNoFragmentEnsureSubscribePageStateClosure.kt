package app.framework.common.ui.reader_group

import androidx.appcompat.app.AlertDialog
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import app.framework.common.errorMessage
import resource.ResourceStatus

/**
 * Translates page load states into the loading state and user-visible
 * feedback. Error code 6003 is shown in a dialog; other errors show the error
 * state when no content is shown, plus a toast.
 */
internal class WelvaNoFragmentEnsureSubscribePageStateClosure(
    private val fragment: WelvaNoFragment,
) : (ResourceStatus) -> Unit {

    override fun invoke(status: ResourceStatus) {
        when (status) {
            ResourceStatus.Loading2 -> fragment.mStateHelper.reset()
            // Loading only clears the loading indicator here.
            ResourceStatus.Loading -> fragment.setLoading(false)
            is ResourceStatus.Error -> {
                val code = status.code
                val msg = status.message

                // Code 6003 goes to a dialog whose cancel, confirm and dismiss paths each have
                // their own listener; loading is not cleared in this branch.
                if (code == 6003) {
                    AlertDialog.Builder(fragment.requireContext()).apply {
                        setMessage(msg)

                        setNegativeButton(
                            fragment.getString(R.string.cancel),
                            ExitDialogClickListener(fragment),
                        )

                        setPositiveButton(
                            fragment.getString(R.string.confirm),
                            ConfirmClickListener(fragment),
                        )

                        setOnCancelListener(CancelListener(fragment, 0))
                    }.create().show()
                } else {
                    fragment.setLoading(false)

                    // The error state replaces the page only when nothing is shown; existing
                    // content stays visible behind the toast.
                    if (!fragment.hasContent()) {
                        fragment.mStateHelper.showError()
                    }

                    // The toast text comes from errorMessage using both the message and the code.
                    ToastUtil.show(fragment.requireContext(), fragment.requireContext().errorMessage(msg, code))
                }
            }

            else -> {}
        }
    }
}
