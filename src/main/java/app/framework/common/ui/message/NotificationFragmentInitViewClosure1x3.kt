/*
 * Handles a tap on a message. It opens the message's deep link and marks the message read only
 * when its readStatus is 0. It then reports the click with the id, type, book id, image flag and
 * fold state.
 */
package app.framework.common.ui.message

import group.deny.app.analytics.SensorsAnalytics
import kotlin.jvm.internal.Lambda
import app.link.DeepLinkRouter
import app.model.DlMessage

class NotificationFragmentInitViewClosure1x3(
  private val fragment: NotificationFragment,
  private val controller: NotificationController
) : Lambda<Unit>(1), (DlMessage) -> Unit {

  override fun invoke(message: DlMessage) {
    DeepLinkRouter().openUrlWithSource(fragment.requireContext(), message.deepLink)

    // 0 为未读
    if (message.readStatus == 0) {
      // A one-element id array is sent only for unread messages, so already read ones trigger no
      // request.
      fragment.viewModel().markRead(intArrayOf(message.id))
    }

    // 埋点上传
    val msgId = message.id.toString()
    val type = controller.type.toString()
    val bookId = message.book?.id?.toString()
    val hasImage = message.image.isNotEmpty()
    SensorsAnalytics.trackMessageItemClick(
      msgId,
      type,
      bookId,
      hasImage,
      message.isFolded
    )
  }
}
