/*
 * Binds the rows of a feedback thread to a RecyclerView through BaseQuickAdapter.
 * getDefItemViewType reads each item's own itemType, and onCreateDefViewHolder maps 1, 2 and 3 to
 * the header, reply and user-reply layouts. convert then fills the views by the item's runtime
 * class: UserImageItem, ReplyItem or UserReplyItem. Each kind shows up to four images in fixed
 * slots, and clicks on those slots reach the adapter's item-child click listener.
 */
package app.framework.common.ui.feedback.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R

import feedback.FeedbackItem
import feedback.FeedbackItem.ReplyItem
import feedback.FeedbackItem.UserImageItem
import feedback.FeedbackItem.UserReplyItem

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DetailAdapter : BaseQuickAdapter<FeedbackItem, BaseViewHolder>(ArrayList()) {
  override fun convert(helper: BaseViewHolder, item: FeedbackItem) {
    if (item is UserImageItem) {
      val feed = item.feed
      // feedTimestamp is in seconds and is multiplied by 1000 because Date expects milliseconds;
      // it is formatted with the resource pattern in the device locale.
      helper.setText(R.id.feedback_detail_content, feed.feedContent)
          .setText(R.id.feedback_detail_type,
              mContext.resources.getStringArray(R.array.use_feed_items).let { items ->
                val index = feed.feedType - 1
                // feedType counts from 1, so feedType 3 picks items[2]; zero, negative values or
                // values past the array end give an empty label instead of throwing.
                if (items.size > index && index >= 0) {
                  return@let items[index]
                }
                return@let ""
              })
          .setText(R.id.feedback_detail_time,
              SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds),
                  Locale.getDefault())
                  .format(Date(feed.feedTimestamp * 1000L)))
      val images = feed.feedImages
      // setGone shows the image group only when at least one image exists and collapses it
      // otherwise. All four slots get click listeners regardless, and the listener receives the
      // clicked slot's view id.
      helper.setGone(R.id.feedback_detail_image_group, !images.isEmpty())
          .addOnClickListener(R.id.feedback_detail_image_1)
          .addOnClickListener(R.id.feedback_detail_image_2)
          .addOnClickListener(R.id.feedback_detail_image_3)
          .addOnClickListener(R.id.feedback_detail_image_4)
      if (images.isNotEmpty()) {
        // Only the first four images are shown; any further image is ignored. With two images,
        // slots 1 and 2 load pictures and slots 3 and 4 are hidden.
        for (i in 0..3) {
          val image = when (i) {
            0 -> helper.getView<ImageView>(R.id.feedback_detail_image_1)
            1 -> helper.getView<ImageView>(R.id.feedback_detail_image_2)
            2 -> helper.getView<ImageView>(R.id.feedback_detail_image_3)
            3 -> helper.getView<ImageView>(R.id.feedback_detail_image_4)
            else -> throw IllegalArgumentException("没有更多图片了")
          }
          if (i < images.size) {
            image.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(images[i])
                .placeholder(R.drawable.placeholder_gray)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)
          } else {
            // Recycled holders make this reset necessary, because a slot filled for an earlier row
            // would otherwise keep its old picture. INVISIBLE rather than GONE keeps the empty
            // slot's space.
            image.visibility = View.INVISIBLE
          }
        }
      }
    } else if (item is ReplyItem) {
      // This branch follows the same steps as the header but has no type label, and it uses the
      // reply's time and image list.
      val reply = item.reply
      helper.setText(R.id.feedback_reply_content, reply.content)
          .setText(R.id.feedback_reply_time,
              SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds),
                  Locale.getDefault())
                  .format(Date(reply.time * 1000L)))
      val images = reply.images
      helper.setGone(R.id.feedback_reply_image_group, !images.isEmpty())
          .addOnClickListener(R.id.feedback_reply_image_1)
          .addOnClickListener(R.id.feedback_reply_image_2)
          .addOnClickListener(R.id.feedback_reply_image_3)
          .addOnClickListener(R.id.feedback_reply_image_4)
      if (images.isNotEmpty()) {
        for (i in 0..3) {
          val image = when (i) {
            0 -> helper.getView<ImageView>(R.id.feedback_reply_image_1)
            1 -> helper.getView<ImageView>(R.id.feedback_reply_image_2)
            2 -> helper.getView<ImageView>(R.id.feedback_reply_image_3)
            3 -> helper.getView<ImageView>(R.id.feedback_reply_image_4)
            else -> throw IllegalArgumentException("没有更多图片了")
          }
          if (i < images.size) {
            image.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(images[i])
                .placeholder(R.drawable.placeholder_gray)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)
          } else {
            image.visibility = View.INVISIBLE
          }
        }
      }
    } else if (item is UserReplyItem) {
      val feed = item.feed
      helper.setText(R.id.feedback_reply_user_content, feed.feedContent)
          .setText(R.id.feedback_reply_user_nick, feed.userNick)
          .setText(R.id.feedback_reply_user_time,
              SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds),
                  Locale.getDefault())
                  .format(Date(feed.feedTimestamp * 1000L)))
      val images = feed.feedImages
      helper.setGone(R.id.feedback_reply_user_image_group, !images.isEmpty())
          .addOnClickListener(R.id.feedback_reply_user_image_1)
          .addOnClickListener(R.id.feedback_reply_user_image_2)
          .addOnClickListener(R.id.feedback_reply_user_image_3)
          .addOnClickListener(R.id.feedback_reply_user_image_4)
      // The avatar shows the default user drawable both while loading and if the load fails.
      Glide.with(helper.itemView).load(feed.userAvatar).placeholder(R.drawable.img_user).error(R.drawable.img_user)
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(helper.getView<ImageView>(R.id.feedback_reply_user_avatar))
      if (images.isNotEmpty()) {
        for (i in 0..3) {
          val image = when (i) {
            0 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_1)
            1 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_2)
            2 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_3)
            3 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_4)
            else -> throw IllegalArgumentException("没有更多图片了")
          }
          if (i < images.size) {
            image.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(images[i])
                .placeholder(R.drawable.placeholder_gray)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)
          } else {
            image.visibility = View.INVISIBLE
          }
        }
      }
    }
  }

  /**
   * The type comes from the item itself, so it must be 1, 2 or 3 to match onCreateDefViewHolder.
   */
  override fun getDefItemViewType(position: Int): Int {
    return mData[position].itemType
  }

  override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when {
      viewType == 1 -> {
        createBaseViewHolder(parent, R.layout.item_feed_detail_header)
      }
      viewType == 2 -> {
        createBaseViewHolder(parent, R.layout.item_feed_detail_reply)
      }
      viewType == 3 -> {
        createBaseViewHolder(parent, R.layout.item_feed_detail_user_reply)
      }
      else -> {
        // Any other type fails fast here rather than binding the item to a wrong layout.
        throw IllegalArgumentException("No such viewType of $viewType, Cannot create ViewHolder.")
      }
    }
  }

}
