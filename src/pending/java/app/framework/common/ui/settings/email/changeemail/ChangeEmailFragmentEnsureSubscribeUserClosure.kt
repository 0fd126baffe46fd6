package app.framework.common.ui.settings.email.changeemail

import app.model.UserInfo
import i8.EmailMasker

internal class ChangeEmailFragmentEnsureSubscribeUserClosure(private val fragment: ChangeEmailFragment) : Function1<UserInfo, Unit> {
  override fun invoke(userInfo: UserInfo) {
    val email = userInfo.email
    // Kept unmasked on the fragment while only the masked form is shown.
    fragment.placeholderText = email
    fragment.inputEmailRoot.emailSuffix.text = EmailMasker.mask(email)
  }
}
