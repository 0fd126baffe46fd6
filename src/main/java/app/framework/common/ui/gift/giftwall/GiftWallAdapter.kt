/*
 * Binds each BookReward to one gift wall row: a circular avatar loaded with Glide, the sender's
 * name, a local date and time, and a parsed description whose clickable spans respond to taps.
 */
package app.framework.common.ui.gift.giftwall

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import app.model.BookReward
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import group.deny.app.util.SpannableTextParser
import android.content.Context
import android.text.format.DateUtils

class GiftWallAdapter:BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_giftwall_detail)  {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BookReward) {
        Glide.with(mContext).load(item.avatarUrl)
            .apply(RequestOptions().circleCrop().placeholder(R.drawable.img_user).error(R.drawable.img_user))
            .into(holder.getView<ImageView>(R.id.user_head))
        holder.setText(R.id.user_name,item.name)
        // costTime is scaled by 1000 because convertTimestamps takes epoch milliseconds, so
        // 1700000000 becomes 1700000000000.
        holder.setText(R.id.reward_time,convertTimestamps(mContext,item.costTime*1000L))
        val parser = SpannableTextParser(item.prizeDesc)
        parser.parse()
        val mContent = holder.getView<TextView>(R.id.reward_desc)
        // Without LinkMovementMethod the clickable spans built below would draw but ignore taps.
        mContent.movementMethod = LinkMovementMethod.getInstance()
        mContent.text = parser.buildSpannable(mContext, 0)
    }
}

/** A reward's time (epoch milliseconds) as the device's local date and time. */
private fun convertTimestamps(context: Context, millis: Long): String =
    DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
