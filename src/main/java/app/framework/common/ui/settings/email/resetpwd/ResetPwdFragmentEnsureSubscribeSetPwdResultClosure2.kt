/*
 * Closes the hosting activity whenever a set-password result arrives, whatever its value, null
 * included.
 */
package app.framework.common.ui.settings.email.resetpwd

internal class ResetPwdFragmentEnsureSubscribeSetPwdResultClosure2(private val fragment: ResetPwdFragment) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        fragment.requireActivity().finish()
    }
}
