/*
 * Binds each UserFeed row of the feedback list: nickname, formatted time, content, reply count, a
 * type label from a string array, a coloured tip, a round avatar and up to four attached images.
 * The four image views are set invisible on every bind, and loadImage makes visible only the ones
 * that get a URL, so a recycled row never keeps pictures from an earlier item. Image taps are
 * registered as child clicks, which leaves the host to map each view id to an image index.
 */
package app.framework.common.ui.feedback.user

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestOptions
import app.model.UserFeed
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserFeedBackAdapter :
    BaseQuickAdapter<UserFeed, BaseViewHolder>(R.layout.item_user_feed_back) {
    override fun convert(holder: BaseViewHolder, item: UserFeed) {
        // In this adapter library the boolean in setVisible and setGone is a visible flag:
        // setVisible hides with INVISIBLE and setGone with GONE, so the tip row shows only when
        // item.liked is true.
        holder.setText(R.id.user_feed_nick, item.userNick)
            .setText(R.id.user_feed_time, mContext.run {
                // feedTimestamp is in seconds and Date wants milliseconds, so it is multiplied by
                // 1000; for example 1 becomes 1000 ms.
                SimpleDateFormat(getString(R.string.datetime_format_seconds), Locale.getDefault())
                    .format(Date(item.feedTimestamp * 1000L))
            }).setText(R.id.user_feed_content, item.feedContent)
            .setText(R.id.user_feed_back_num, item.replyCount.toString())
            .setText(
                R.id.user_feed_back_type,
                mContext.resources.getStringArray(R.array.use_feed_items).run {
                    // Feed types are 1-based positions in use_feed_items.
                    if (size >= item.feedType && item.feedType > 0) {
                        get(item.feedType - 1)
                    } else ""
                }
            ).setVisible(R.id.user_feed_img_one, false)
            .setVisible(R.id.user_feed_img_two, false)
            .setVisible(R.id.user_feed_img_three, false)
            .setVisible(R.id.user_feed_img_four, false)
            .setGone(R.id.user_feed_tips, item.liked)
            .addOnClickListener(R.id.user_feed_img_one)
            .addOnClickListener(R.id.user_feed_img_two)
            .addOnClickListener(R.id.user_feed_img_three)
            .addOnClickListener(R.id.user_feed_img_four)

        val text = SpannableString(mContext.getString(R.string.tips_new_feed_back))
        // The colour covers index 2 up to but not including the last character; with a
        // 10-character tip, indices 2 to 8 are coloured.
        text.setSpan(ForegroundColorSpan(Color.parseColor("#CE0000")),
            2,
            text.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.user_feed_tips, text)

        Glide.with(mContext)
            .load(item.userAvatar)
            .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user).circleCrop())
            .into(holder.getView<ImageView>(R.id.user_feed_avatar))

        // Only indices 0 to 3 are bound, so a fifth or later URL is ignored; a null or empty list
        // hides the whole image group.
        if (item.feedImages != null && item.feedImages!!.isNotEmpty()) {
            holder.setGone(R.id.img_group, true)
            item.feedImages!!.forEachIndexed { index, str ->
                when (index) {
                    0 -> {
                        loadImage(holder.getView(R.id.user_feed_img_one), str)
                    }
                    1 -> {
                        loadImage(holder.getView(R.id.user_feed_img_two), str)
                    }
                    2 -> {
                        loadImage(holder.getView(R.id.user_feed_img_three), str)
                    }
                    3 -> {
                        loadImage(holder.getView(R.id.user_feed_img_four), str)
                    }
                }
            }
        } else {
            holder.setGone(R.id.img_group, false)
        }
    }

    companion object {
        @JvmStatic
        fun loadImage(imageView: AppCompatImageView, str: String) {
            // The view is made visible before Glide starts loading, so the slot appears at once
            // and the cross-fade brings the image in.
            imageView.visibility = View.VISIBLE
            Glide.with(imageView)
                .load(str)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    }

    /**
     * The row's userId serves as its item id; a missing item or a null userId gives 0.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.userId?.toLong() ?: 0L
    }
}
