package app.framework.common.ui.message

import com.google.android.play.core.assetpacks.x0_2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.p_2
import app.model.Message

class NotificationFragmentEnsureSubscribeClosure5(
  private val fragment: NotificationFragment
) : Lambda<Unit>(1), (Message) -> Unit {

  override fun invoke(message: Message) {
    // Skips the toast once the fragment is detached, where requireContext could throw.
    if (fragment.isDetached) return
    val context = fragment.requireContext()
    val text = p_2.x(context, message.desc, message.code)
    x0_2.y(fragment.requireContext(), text)
  }
}
