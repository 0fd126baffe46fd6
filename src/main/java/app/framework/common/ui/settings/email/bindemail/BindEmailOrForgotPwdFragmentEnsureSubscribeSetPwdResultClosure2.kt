/*
 * Finishes the hosting activity when a set-password result arrives, so the whole screen closes and
 * not just this fragment.
 */
package app.framework.common.ui.settings.email.bindemail

internal class BindEmailOrForgotPwdFragmentEnsureSubscribeSetPwdResultClosure2(private val fragment: BindEmailOrForgotPwdFragment) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.requireActivity().finish()
    }
}
