/*
 * Binds rows of a bulk-unlock chapter list and styles them from the reader's current theme. Each
 * row shows a chapter count, a discount label and a background chosen by theme name. The row at
 * selectedPosition gets highlighted text and the selected view state. Colors come from
 * mLayout.optionConfig, so a later setThemeSource call changes only rows bound after it.
 */
package app.framework.common.ui.reader_group.unlock

import app.framework.common.ui.reader_group.payment.themeName
import app.framework.common.ui.reader_group.payment.textColor
import app.framework.common.ui.reader_group.payment.secondaryTextColor
import android.graphics.Color
import android.view.View

import app.model.ChapterDownloadItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R

import reader.text.TextLayout

class ReaderUnlockBulkAdapter(var mLayout: TextLayout) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.reader_unlock_bulk_item) {

    /**
     * Adapter position of the highlighted row; it starts at the first row. Rows compare against it
     * only when they are bound, so changing it does not restyle rows already on screen.
     */
    var selectedPosition = 0
    val selectedIndex get() = selectedPosition

    fun setThemeSource(layout: TextLayout) {
        mLayout = layout
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Smart-casts the item so its fields can be read; any item that is not a
        // ChapterDownloadItem throws here.
        item as ChapterDownloadItem
        with(item) {
            val state = downloadState
            val chapterNum = chapterNum
            // A downloadState of 4 makes the title the search_filter_all string in place of the
            // formatted chapter count. The chapter label uses the singular string only when
            // chapterNum is exactly 1. The background is picked by theme name: "theme.4",
            // "night_theme" and every other theme each have their own drawable.
            holder.setText(
                R.id.download_title,
                if (state == 4) {
                    mContext.getString(R.string.search_filter_all)
                } else {
                    mContext.getString(R.string.reader_unlock_bulk_list_title, chapterNum)
                }
            )
                .setText(
                    R.id.chapter,
                    mContext.getString(
                        if (chapterNum == 1)
                            R.string.reader_unlock_bulk_chapter
                        else
                            R.string.reader_unlock_bulk_chapters
                    )
                )
                .setText(R.id.download_discount, item.discountReliefZH)
                // The discount label is only visible when the prices differ
                .setGone(R.id.download_discount, item.originPrice != item.realPrice)
                .setBackgroundRes(
                    R.id.download_item, when (mLayout.optionConfig.themeName()) {
                        "theme.4" -> R.drawable.bg_unlock_bulk_item_8dp
                        "night_theme" -> R.drawable.bg_unlock_bulk_black_item
                        else -> R.drawable.bg_unlock_bulk_other_item
                    }
                )
                .setTextColor(
                    R.id.download_title,
                    if (selectedPosition == holder.bindingAdapterPosition) {
                        // A selected row in night_theme gets a fixed color on both texts. A
                        // selected row in any other theme uses textColor for both.
                        if (mLayout.optionConfig.themeName() == "night_theme")
                            Color.parseColor("#E6FFFFFF")
                        else {
                            mLayout.optionConfig.textColor()
                        }
                    } else {
                        mLayout.optionConfig.textColor()
                    }
                )
                .setTextColor(
                    R.id.chapter,
                    if (selectedPosition == holder.bindingAdapterPosition) {
                        if (mLayout.optionConfig.themeName() == "night_theme")
                            Color.parseColor("#E6FFFFFF")
                        else {
                            mLayout.optionConfig.textColor()
                        }
                    } else {
                        // Unselected rows keep textColor for the title but use secondaryTextColor
                        // for the chapter label. For example, with selectedPosition 0, the row at
                        // position 2 gets textColor and secondaryTextColor and is not marked
                        // selected.
                        mLayout.optionConfig.secondaryTextColor()
                    }
                )

            // Sets the selected state so the theme background drawable can show its selected look
            // for the highlighted row.
            holder.getView<View>(R.id.download_item).isSelected = selectedPosition == holder.bindingAdapterPosition
        }
    }

}
