/*
 * Handles a send-code result by hiding the send spinner, restoring the button label and making it
 * clickable again, then moving the flow on to VERIFY_CODE.
 */
package app.framework.common.ui.settings.email.bindemail

import android.view.View
import app.framework.common.ui.settings.email.EmailState
import com.cozyread.app.R
import app.model.Message

internal class BindEmailOrForgotPwdFragmentEnsureSubscribeSendCodeResultClosure(private val fragment: BindEmailOrForgotPwdFragment) :
    (Message) -> Unit {
    override fun invoke(p1: Message) {
        fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
        fragment.mInputEmailRoot.sendStatus.text = fragment.getString(R.string.email_send_code)
        fragment.mInputEmailRoot.btnSendCode.isClickable = true
        // The check stops a resend made during VERIFY_CODE from posting the state again and
        // restarting the countdown timer.
        if (fragment.mViewModel.stateLiveData.value != EmailState.VERIFY_CODE) {
            fragment.mViewModel.stateLiveData.value = EmailState.VERIFY_CODE
            fragment.countDownTimer.start()
        }
    }
}
