/*
 * Records an analytics event when a message item is expanded. The event carries the message id,
 * the controller's type, the book id and whether the message has an image.
 */
package app.framework.common.ui.message

import group.deny.app.analytics.SensorsAnalytics
import kotlin.jvm.internal.Lambda
import app.model.DlMessage
import org.json.JSONObject

class NotificationFragmentInitViewClosure1x1(
  private val controller: NotificationController
) : Lambda<Unit>(1), (DlMessage) -> Unit {

  override fun invoke(message: DlMessage) {
    // 点击展开
    val msgId = message.id.toString()
    val type = controller.type.toString()
    val bookId = message.book?.id?.toString()
    val hasImage = message.image.isNotEmpty()
    val properties = JSONObject().apply {
      put("msg_id", msgId)
      put("type", type)
      // book_id is left out of the properties when the message has no book, rather than sent as
      // null.
      bookId?.let { put("book_id", it) }
      put("has_image", hasImage)
    }
    SensorsAnalytics.sensorsApi?.track("message_item_expand", properties)
  }
}
