/*
 * Shows a toast for a failed message, turning its desc and code into readable text through
 * StatusCodeConverter. It does nothing once the fragment is detached.
 */
package app.framework.common.ui.message

import com.google.android.play.core.assetpacks.ToastUtil
import kotlin.jvm.internal.Lambda
import errors.StatusCodeConverter
import app.model.Message

class NotificationFragmentEnsureSubscribeClosure5(
  private val fragment: NotificationFragment
) : Lambda<Unit>(1), (Message) -> Unit {

  override fun invoke(message: Message) {
    if (fragment.isDetached) return
    val context = fragment.requireContext()
    val text = StatusCodeConverter.getErrorMessage(context, message.desc, message.code)
    ToastUtil.show(fragment.requireContext(), text)
  }
}
