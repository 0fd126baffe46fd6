/*
 * BaseQuickAdapter binds each CostDetail to one row of item_chapter_subscribe, formatting the time
 * and the cost through string resources.
 */
package app.framework.common.ui.subscribe.chaptersub

import app.model.CostDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One row per unlock: chapter title, time, coins and vouchers spent; batch rows offer their details. */
class ChapterSubscribeAdapter : BaseQuickAdapter<CostDetail, BaseViewHolder>(R.layout.item_chapter_subscribe, mutableListOf()) {
    /**
     * A new date format is built for each row in the device locale; a costTime of 60 becomes
     * Date(60000), one minute after the epoch.
     */
    override fun convert(helper: BaseViewHolder, item: CostDetail) {
        // costTime is in seconds.
        val time = SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault()).format(Date(item.costTime * 1000L))
        // The detail marker shows only for batch rows, matching the fragment, which opens logs
        // only for them.
        helper.setText(R.id.item_chapter_subscribe_title, item.chapterTitle)
            .setText(R.id.item_chapter_subscribe_time, time)
            .setText(R.id.item_chapter_subscribe_cost, mContext.getString(R.string.my_unlocked_record_cost).format(item.coin, item.premium))
            .setVisible(R.id.item_chapter_subscribe_detail, item.batch)
    }
}
