/*
 * Binds each chapter download option to a list row. A row shows a title from its chapter count,
 * the original price, a description chosen by price and download status, and a discount label.
 * Selection is a single position field that convert compares with each row's position when it
 * binds, so changing it has no visible effect until the rows are bound again.
 */
package app.framework.common.ui.download

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import app.model.ChapterDownloadItem

class DownloadAdapter : BaseQuickAdapter<ChapterDownloadItem, BaseViewHolder>(R.layout.chapter_download_item) {

    /**
     * Index of the highlighted row. It starts at the first row and is also used by the list
     * closure to pick which item's unlock info to bind.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: ChapterDownloadItem) {
        with(helper) {
            val title = with(item.chapterNum) {
                // -1 stands for the whole book. Any other value fills the next chapters format, so
                // 10 puts 10 into its placeholder.
                when (this) {
                    -1 -> mContext.getString(R.string.download_chapter_num_all)
                    else -> mContext.getString(R.string.download_chapter_num_next).format(this)
                }
            }
            setText(R.id.download_title, title)
                .setText(R.id.original_price, "${item.originPrice}")
                .setText(
                    R.id.download_desc,
                    mContext.getString(
                        when (item.originPrice) {
                            // Only free options (price 0) show different text for downloaded and
                            // not yet downloaded chapters; all priced options share one
                            // description. Every variant is formatted with chapterTitle.
                            0 -> when {
                                item.isDownloaded -> R.string.download_list_downloaded_desc
                                else -> R.string.download_list_download_desc
                            }
                            else -> R.string.download_list_desc
                        }
                    ).format(item.chapterTitle)
                )
                .setText(
                    R.id.download_discount,
                    mContext.getString(R.string.download_chapter_discount, item.discountRelief.replace("-", ""))
                )
                .setGone(R.id.download_discount, item.discount < 1f)
            val originalPriceTextView = getView<TextView>(R.id.original_price)
            // A discount below 1 means a reduced price, so the original price is struck through in
            // grey next to the visible discount label. Otherwise the label is hidden, and the
            // flags and colour are reset because recycled rows keep their previous styling.
            if (item.discount < 1f) {
                originalPriceTextView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                originalPriceTextView.setTextColor(mContext.resources.getColor(R.color.color_A3A1A6))
            } else {
                originalPriceTextView.paint.flags = 0
                originalPriceTextView.setTextColor(mContext.resources.getColor(R.color.color_333333))
            }
            // Both views are checked against the same position, so the row and its marker are
            // always selected together.
            getView<View>(R.id.download_item).isSelected = selectedPosition == bindingAdapterPosition
            getView<View>(R.id.selected_view).isSelected = selectedPosition == bindingAdapterPosition
        }
    }
}
