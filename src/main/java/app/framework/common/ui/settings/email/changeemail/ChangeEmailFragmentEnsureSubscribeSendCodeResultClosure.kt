/*
 * Handles a send-code result on the change-email screen: it hides the loading indicator,
 * re-enables the send button, resets its label and edit background, then moves the screen to code
 * verification.
 */
package app.framework.common.ui.settings.email.changeemail

import android.view.View
import app.framework.common.ui.settings.email.EmailState
import app.model.Message
import com.cozyread.app.R

internal class ChangeEmailFragmentEnsureSubscribeSendCodeResultClosure(private val fragment: ChangeEmailFragment) :
    Function1<Message, Unit> {
  override fun invoke(message: Message) {
    fragment.inputEmailRoot.loadingProgress.visibility = View.GONE
    fragment.inputEmailRoot.sendCodeButton.isClickable = true
    fragment.inputEmailRoot.sendStatus.text = fragment.getString(R.string.email_send_code)
    fragment.inputEmailRoot.currentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
    // The check stops a repeated result from restarting the resend timer while the screen is
    // already verifying.
    if (fragment.viewModel.emailState.value != EmailState.VERIFY_CODE) {
      fragment.viewModel.emailState.value = EmailState.VERIFY_CODE
      fragment.resendTimer.start()
    }
  }
}
