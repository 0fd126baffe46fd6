/*
 * Renders each RankingTab as one row of the ranking screen's left tab list, and `selectedPosition`
 * decides which row is drawn as selected. A row is selected when `selectedPosition` equals its
 * `bindingAdapterPosition`. The selected row gets the accent text colour, the
 * `bg_solid_fff_left30` background and `iconUrlActive`. Every other row gets the `A3A1A6` text
 * colour, the `F7F7FB` background and `iconUrl`. The first row also gets extra top padding.
 */
package app.framework.common.ui.ranking.adapter

import com.bumptech.glide.Glide
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import com.elritix.domain.model.RankingTab
import group.deny.goodbook.common.config.DimenUtils
import image.ImageOptions

/**
 * The rank type tabs of the ranking screen, one RankingTab a row.
 */
class RankingTabAdapter : BaseQuickAdapter<RankingTab, BaseViewHolder>(R.layout.ranking_item_left_tab, arrayListOf()) {
    /**
     * Index of the highlighted tab, starting at 0. Changing it does not redraw anything, so the
     * caller must refresh the old and new rows for the change to show.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder?, item: RankingTab?) {
        val data = item as RankingTab
        // Both branches set padding because rows are recycled. A reused first row must lose its
        // 2dp top padding when it moves to another position.
        if (helper!!.bindingAdapterPosition == 0) {
            helper.itemView.setPadding(DimenUtils.dp(4), DimenUtils.dp(2), DimenUtils.dp(4), DimenUtils.dp(0))
        } else {
            helper.itemView.setPadding(DimenUtils.dp(4), DimenUtils.dp(0), DimenUtils.dp(4), DimenUtils.dp(0))
        }
        helper.setText(R.id.ranking_item_tab_tv, data.rankTypeTitle)
                .setTextColor(R.id.ranking_item_tab_tv, if (selectedPosition == helper.bindingAdapterPosition)
                    ContextCompat.getColor(mContext, R.color.colorAccent) else ContextCompat.getColor(mContext, R.color.color_A3A1A6))
                .itemView.setBackgroundResource(if (selectedPosition == helper.bindingAdapterPosition)
                    R.drawable.bg_solid_fff_left30
                else
                    R.color.color_F7F7FB)
        // The icon URL, placeholder colour and error colour swap on the same selection test as the
        // text and background.
        Glide.with(mContext).load(if (selectedPosition == helper.bindingAdapterPosition)
            data.iconUrlActive
        else
            data.iconUrl)
                .placeholder(if (selectedPosition == helper.bindingAdapterPosition)
                    R.color.color_F7F7FB
                else
                    R.color.white)
                .error(if (selectedPosition == helper.bindingAdapterPosition)
                    R.color.color_F7F7FB
                else
                    R.color.white)
                .apply(ImageOptions.defaultOptions())
                .into(helper.getView<ImageView>(R.id.ranking_item_tab_iv))
    }
}
