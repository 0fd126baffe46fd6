package app.framework.common.ui.message

import app.framework.common.ui.bookdetail.ConsumerAdapter
import group.deny.app.analytics.SensorsAnalytics
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class NotificationFragmentInitViewClosure1x2(
  private val fragment: NotificationFragment,
  private val controller: NotificationController
) : Lambda<Unit>(0), () -> Unit {

  /**
   * Marks every message of this tab's type as read; the subscription is held by the view model so
   * it is disposed with it.
   */
  override fun invoke() {
    val model = fragment.viewModel()
    val single = model.repository.markAllRead(controller.type)
    val onSuccess = NotificationViewModelAllReadMessageClosure(model)
    val disposable = io.reactivex.internal.operators.single.d_2(single, ConsumerAdapter(26, onSuccess)).i()
    model.disposables.b(disposable)

    // 埋点上传
    val type = controller.type.toString()
    val unreadCount = fragment.viewModel().unreadCount()
    val properties = JSONObject().apply {
      put("type", type)
      put("unread_count", unreadCount)
    }
    SensorsAnalytics.sensorsApi?.track("message_all_mark", properties)
  }
}
