/*
 * Binds each CostBook row of the record list. It loads the cover with Glide using a placeholder
 * and an error image, and fills in the title, unlock time, unlock scope and cost text. The detail
 * button is hidden for whole-book subscriptions. Taps on that button go to the child-click
 * listener that the fragment sets on this adapter.
 */
package app.framework.common.ui.subscribe.record

import com.bumptech.glide.Glide
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import image.ImageOptions
import app.model.CostBook
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubscribeRecordAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_subscribe_record, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Items are typed Any, so every item must be a CostBook or this cast throws.
        item as CostBook
        val cover = helper.getView<ImageView>(R.id.item_subscribe_record_cover)
        Glide.with(mContext).load(item.bookCover?.url.orEmpty()).apply(RequestOptions().centerCrop())
                .apply(
                        RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)
                )
                .transition(ImageOptions.transitionOptions())
                .into(cover)
        // The flag passed to setGone means visible: a whole-book record hides the detail button,
        // and a chapter record shows it.
        if (item.entireSubscription) {
            helper.setGone(R.id.item_subscribe_record_detail, false)
        } else {
            helper.setGone(R.id.item_subscribe_record_detail, true)
        }
        // A whole-book record uses a fixed hint; otherwise costNum fills the chapter hint, e.g. a
        // costNum of 5 is formatted into it as 5.
        val chapter = if (item.entireSubscription) mContext.getString(R.string.subscribe_book_hint)
        else mContext.getString(R.string.subscribe_chapter_hint).format(item.costNum)
        val costHint = mContext.getString(R.string.my_unlocked_record_cost).format(
            if (item.coin == 0) 0 else item.coin,
            if (item.premium == 0) 0 else item.premium
        )
        // costTime holds seconds and Date expects milliseconds, e.g. 60 becomes 60000; the Long
        // factor keeps large values from overflowing Int.
        val time = SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault()).format(Date(item.costTime * 1000L))
        helper.setText(R.id.item_subscribe_record_title, item.bookName)
        // Registers the detail view so its taps reach the child-click listener rather than the row
        // click.
        helper.addOnClickListener(R.id.item_subscribe_record_detail)
        helper.setText(R.id.item_subscribe_record_time, time)
        helper.setText(R.id.item_subscribe_unlocked_chapter, chapter)
        helper.setText(R.id.item_subscribe_record_count, costHint)
    }
}
