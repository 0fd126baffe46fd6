/*
 * Marks every message of the controller's type as read through the repository and then logs a
 * mark-all analytics event.
 */
package app.framework.common.ui.message

import group.deny.app.analytics.SensorsAnalytics
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class NotificationFragmentInitViewClosure1x2(
  private val fragment: NotificationFragment,
  private val controller: NotificationController
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    val model = fragment.viewModel()
    val single = model.repository.readAllMessages(controller.type)
    val onSuccess = AllReadMessageCallback(model)
    // Both subscribe handlers are empty, so the work happens in the doOnSuccess callback. The
    // disposable joins the view model's set, so it is cleared with the others.
    val disposable = single.doOnSuccess { onSuccess(it) }.subscribe({}, {})
    model.disposables.add(disposable)

    // 埋点上传
    val type = controller.type.toString()
    // The unread count sent with the event is whatever the view model reports at this moment.
    val unreadCount = fragment.viewModel().unreadCount()
    val properties = JSONObject().apply {
      put("type", type)
      put("unread_count", unreadCount)
    }
    SensorsAnalytics.sensorsApi?.track("message_all_mark", properties)
  }
}
