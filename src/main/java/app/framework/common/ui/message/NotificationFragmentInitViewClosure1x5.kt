/*
 * Forwards each visibility change of a message item to the analytics view model. It passes
 * isVisible to startOrCancelMessageShowTimer, along with the message id, type, book id, image flag
 * and fold state.
 */
package app.framework.common.ui.message

import kotlin.jvm.internal.Lambda
import app.model.DlMessage

class NotificationFragmentInitViewClosure1x5(
  private val fragment: NotificationFragment,
  private val controller: NotificationController
) : Lambda<Unit>(2), (DlMessage, Boolean) -> Unit {

  override fun invoke(message: DlMessage, isVisible: Boolean) {
    fragment.sensorsAnalyticsViewModel.value.startOrCancelMessageShowTimer(
        isVisible,
        message.id.toString(),
        controller.type.toString(),
        message.book?.bookId?.toString(),
        message.image.isNotEmpty(),
        message.isFolded
    )
  }
}
