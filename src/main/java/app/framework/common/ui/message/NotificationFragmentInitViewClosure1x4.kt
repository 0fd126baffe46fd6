/*
 * Shows a popup menu beside a message's view through a highlight overlay and wires the menu's
 * three actions: delete, open details and mark read. The read entry is hidden for messages whose
 * readStatus is not 0. Each action calls highlight.clear() once its work has been started. The
 * detail action repeats what a plain tap on the message does.
 */
package app.framework.common.ui.message

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.cozyread.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.highlight.HighlightHolder
import kotlin.jvm.internal.Lambda
import app.link.DeepLinkRouter
import app.model.DlMessage
import org.json.JSONObject

class NotificationFragmentInitViewClosure1x4(
  private val fragment: NotificationFragment,
  private val controller: NotificationController
) : Lambda<Unit>(2), (DlMessage, View) -> Unit {

  override fun invoke(message: DlMessage, view: View) {
    val tipView = LayoutInflater.from(fragment.requireContext()).inflate(
        R.layout.message_item_more_layout,
        null)
    val readView = tipView.findViewById<View>(R.id.message_menu_more_read)!!
    // 0 为未读
    readView.visibility = if (message.readStatus == 0) {
      View.VISIBLE
    } else {
      View.GONE
    }

    val highlight = HighlightHolder(fragment.requireActivity())
    highlight.addBlock(NotificationFragmentInitViewClosure1x4Highlight(view, tipView))
    val highlightImpl = highlight.highlightImpl
    // The mask gets the transparent color and highlighting is switched off, and the overlay
    // intercepts back presses while it is shown.
    highlightImpl.maskContainer.apply {
      enableHighlight = false
      highlightImpl.setInterceptBackPressed(true)
      maskColor = (
          ContextCompat.getColor(
              fragment.requireContext(),
              R.color.transparent))
    }
    highlightImpl.show()

    tipView.findViewById<View>(R.id.message_menu_more_delete)!!.setOnClickListener {
      val model = fragment.viewModel()
      val ids = intArrayOf(message.id)
      val single = model.repository.batchDeleteMessages(ids)
      // The success callback receives the message's readStatus together with the model and the
      // deleted ids, and errors go to a separate callback on the model.
      val onSuccess = DelMessageSuccessCallback(message.readStatus, model, ids)
      val withSuccess = single.doOnSuccess { onSuccess(it) }
      val onError = DelMessageErrorCallback(model)
      val disposable = withSuccess.doOnError { onError(it) }.subscribe({}, {})
      model.disposables.add(disposable)
      // clear is called right after the request is subscribed, not inside its callbacks.
      highlight.clear()
    }

    tipView.findViewById<View>(R.id.message_menu_more_detail)!!.setOnClickListener {
      DeepLinkRouter().openUrlWithSource(fragment.requireContext(), message.deepLink)

      if (message.readStatus == 0) {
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
      highlight.clear()
    }

    // This entry is visible only for unread messages, so the id is sent without checking
    // readStatus. Unlike the expand event, this event also logs is_fold.
    tipView.findViewById<View>(R.id.message_menu_more_read)!!.setOnClickListener {
      fragment.viewModel().markRead(intArrayOf(message.id))

      // 埋点上传
      val msgId = message.id.toString()
      val type = controller.type.toString()
      val bookId = message.book?.id?.toString()
      val hasImage = message.image.isNotEmpty()
      val isFold = message.isFolded
      val properties = JSONObject().apply {
        put("msg_id", msgId)
        put("type", type)
        bookId?.let { put("book_id", it) }
        put("has_image", hasImage)
        put("is_fold", isFold)
      }
      SensorsAnalytics.sensorsApi?.track("message_item_mark", properties)
      highlight.clear()
    }
  }
}
