/*
 * After any verification result, null included, ends the code step's loading state and moves the
 * screen on to SET_PWD, where a new password is chosen.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.view.View
import app.framework.common.ui.settings.email.EmailState
import app.model.Message

internal class ResetPwdFragmentEnsureSubscribeVerifyResultClosure(private val fragment: ResetPwdFragment) : (Message?) -> Unit {
    override fun invoke(message: Message?) {
        fragment.mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
        fragment.mVerifyCodeRoot.continueButton.isClickable = true
        fragment.viewModel.state.value = EmailState.SET_PWD
    }
}
