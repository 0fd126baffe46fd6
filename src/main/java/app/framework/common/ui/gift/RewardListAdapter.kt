/*
 * Binds reward items into rows that show the value followed by the coin name, plus an image, and
 * marks only the row at selectedPosition.
 */
package app.framework.common.ui.gift

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import app.model.RewardItem

class RewardListAdapter :
    BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.item_reward) {

    /**
     * convert only reads this value; the caller must change it and refresh the rows. With 2, only
     * row 2 shows the marker and enabled coin text.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: RewardItem) {
        holder
            .setText(R.id.item_reward_coin, item.value.toString() + item.coin_name)
            .setVisible(R.id.item_reward_selected, selectedPosition == holder.bindingAdapterPosition)
            .setEnabled(R.id.item_reward_coin, selectedPosition == holder.bindingAdapterPosition)
            .addOnClickListener(R.id.item_reward_view)
            .setTag(R.id.item_reward_view, item)
            .setImageResource(R.id.item_reward_image, item.img)
    }
}
