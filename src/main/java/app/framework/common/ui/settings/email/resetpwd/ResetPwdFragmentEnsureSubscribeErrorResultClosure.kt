/*
 * Handles a failed request on the reset-password screen by undoing the loading state of whichever
 * step is showing, so the user can try again. The current EmailState picks the step. That step's
 * progress indicator is hidden, its button is made clickable again, and an error message built
 * from the message's desc and code is shown as a toast. Any other state is ignored.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.view.View
import app.framework.common.ui.settings.email.EmailState
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import app.model.Message

internal class ResetPwdFragmentEnsureSubscribeErrorResultClosure(private val fragment: ResetPwdFragment) : (Message) -> Unit {
    override fun invoke(message: Message) {
        val state = fragment.viewModel.state.value
        val desc = message.desc
        val code = message.code
        // The state is read when the error arrives, so the reset applies to whichever step is on
        // screen at that moment.
        when(state) {
            EmailState.INPUT_EMAIL -> {
                fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                fragment.mInputEmailRoot.btnSendCode.isClickable = true
                // Puts the send-code text back on the status label.
                fragment.mInputEmailRoot.sendStatus.text = fragment.getString(R.string.email_send_code)
                ToastUtil.show(fragment.requireContext(),StatusCodeConverter.getErrorMessage(fragment.requireContext(),desc,code))
            }
            EmailState.VERIFY_CODE -> {
                fragment.mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                fragment.mVerifyCodeRoot.continueButton.isClickable = true
                // Only code 9055 turns the code entry's highlight and text to the accent color;
                // every other code just shows the toast.
                if (code == 9055) {
                    fragment.mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(fragment.resources.getColor(R.color.colorAccent))
                    fragment.mVerifyCodeRoot.editEmailCode.setTextPaintColor(fragment.resources.getColor(R.color.colorAccent))
                }
                ToastUtil.show(fragment.requireContext(),StatusCodeConverter.getErrorMessage(fragment.requireContext(),desc,code))
            }
            EmailState.SET_PWD -> {
                fragment.mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                fragment.mSetPwdRoot.btnComplete.isClickable = true
                ToastUtil.show(fragment.requireContext(),StatusCodeConverter.getErrorMessage(fragment.requireContext(),desc,code))
            }
            else -> {}
        }

    }
}
