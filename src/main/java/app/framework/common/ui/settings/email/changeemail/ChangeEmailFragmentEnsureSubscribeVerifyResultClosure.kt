/*
 * Handles a successful email-change verification by showing a success toast and then finishing the
 * host activity, which closes the screen.
 */
package app.framework.common.ui.settings.email.changeemail

import app.model.Message
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil

internal class ChangeEmailFragmentEnsureSubscribeVerifyResultClosure(private val fragment: ChangeEmailFragment) : Function1<Message, Unit> {
  override fun invoke(it: Message) {
    ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.email_change_success))
    fragment.requireActivity().finish()
  }
}
