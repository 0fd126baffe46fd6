/*
 * Keeps the complete button enabled only while the password input is non-empty, so an empty
 * sequence disables it.
 */
package app.framework.common.ui.settings.email.resetpwd

internal class ResetPwdFragmentEnsureSubscribePwdClosure(private val fragment: ResetPwdFragment) : (CharSequence) -> Unit {
    override fun invoke(charSequence: CharSequence) {
        fragment.mSetPwdRoot.btnComplete.isEnabled = charSequence.isNotEmpty() == true
    }
}
