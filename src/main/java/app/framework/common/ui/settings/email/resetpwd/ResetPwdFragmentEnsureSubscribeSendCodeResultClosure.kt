/*
 * Runs once a verification code has been sent. It clears the send step's loading state and moves
 * the screen to code entry.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.view.View
import app.framework.common.ui.settings.email.EmailState
import com.cozyread.app.R
import app.model.Message

internal class ResetPwdFragmentEnsureSubscribeSendCodeResultClosure(private val fragment: ResetPwdFragment) : (Message?) -> Unit {
    override fun invoke(message: Message?) {
        fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
        fragment.mInputEmailRoot.btnSendCode.isClickable = true
        fragment.mInputEmailRoot.sendStatus.text = fragment.getString(R.string.email_send_code)
        // A success that arrives while already in VERIFY_CODE neither sets the state again nor
        // restarts resendTimer.
        if (fragment.viewModel.state.value != EmailState.VERIFY_CODE) {
            fragment.viewModel.state.value = EmailState.VERIFY_CODE
            fragment.resendTimer.start()
        }
    }
}
