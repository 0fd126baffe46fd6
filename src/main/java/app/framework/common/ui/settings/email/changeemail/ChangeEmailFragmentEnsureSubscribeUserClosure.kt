/*
 * Takes the logged-in user, keeps the raw email as the fragment's placeholder text and shows a
 * masked form of it as the suffix.
 */
package app.framework.common.ui.settings.email.changeemail

import app.model.User as UserInfo
import util.EmailMasker

internal class ChangeEmailFragmentEnsureSubscribeUserClosure(private val fragment: ChangeEmailFragment) : Function1<UserInfo, Unit> {
  override fun invoke(userInfo: UserInfo) {
    val email = userInfo.email
    fragment.placeholderText = email
    fragment.inputEmailRoot.emailSuffix.text = EmailMasker.mask(email)
  }
}
