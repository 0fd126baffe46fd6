/*
 * After any set-password result, null included, hides the completion progress and makes the
 * complete button clickable again.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.view.View

internal class ResetPwdFragmentEnsureSubscribeSetPwdResultClosure(private val fragment: ResetPwdFragment) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        fragment.mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
        fragment.mSetPwdRoot.btnComplete.isClickable = true
    }
}
