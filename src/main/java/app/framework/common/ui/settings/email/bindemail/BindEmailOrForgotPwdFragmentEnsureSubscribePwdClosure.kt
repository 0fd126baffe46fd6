/*
 * Enables the fragment's set-password Complete button while the received text is non-empty and
 * disables it when the text is empty.
 */
package app.framework.common.ui.settings.email.bindemail

internal class BindEmailOrForgotPwdFragmentEnsureSubscribePwdClosure(private val fragment: BindEmailOrForgotPwdFragment) :
    (CharSequence) -> Unit {
    override fun invoke(charSequence: CharSequence) {
        fragment.mSetPwdRoot.btnComplete.isEnabled = charSequence.isNotEmpty()
    }
}
