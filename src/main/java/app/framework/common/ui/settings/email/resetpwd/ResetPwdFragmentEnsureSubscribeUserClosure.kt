/*
 * Stores the user's email on the fragment both in full and masked, and shows the masked form as
 * the input step's email suffix.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.User as UserInfo
import util.EmailMasker

internal class ResetPwdFragmentEnsureSubscribeUserClosure(private val fragment: ResetPwdFragment) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        val email = userInfo.email
        fragment.email = email
        fragment.userEmail = EmailMasker.mask(email)
        fragment.mInputEmailRoot.emailSuffix.text = EmailMasker.mask(email)
    }
}
