/*
 * Binds one BookReward to each fan-ranking row. The avatar loads through Glide, with img_user as
 * both the placeholder and the error image, and the fan's name is set. The ranking decides whether
 * the row shows medal images or a two-digit number, and a separate badge shows the membership
 * type. Every branch sets the visibility of each view it touches, because holders are reused
 * across rows and would otherwise keep the state of an earlier fan.
 */
package app.framework.common.ui.bookdetail.topfans

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import app.model.BookReward
import com.bumptech.glide.Glide

class TopFansAdapter : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_fan_ranks) {
    override fun convert(helper: BaseViewHolder, item: BookReward) {
        Glide.with(mContext)
            .load(item.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
            .into(helper.getView<ImageView>(R.id.fan_user_head))

        helper.setText(R.id.fan_user_name, item.name)

        // Rankings below 4 get medal images. Ranks 1 and 2 each have their own pair, and any other
        // value in that branch gets the third-place pair: 3, but also 0 or a negative rank.
        val rank: Int = item.ranking
        helper.setVisible(R.id.fan_user_rank, rank < 4)
        helper.setVisible(R.id.fan_user_rank_num, rank > 3)
        if (rank < 4) {
            helper
                .setVisible(R.id.fan_user_avatar, true)
                .setVisible(R.id.fan_user_rank_num, false)
                .setVisible(R.id.fan_user_rank, true)
                .setImageResource(R.id.fan_user_avatar, when (rank) {
                    1 -> R.drawable.head_fan_rank_one
                    2 -> R.drawable.head_fan_rank_two
                    else -> R.drawable.head_fan_rank_three
                })
                .setImageResource(R.id.fan_user_rank, when (rank) {
                    1 -> R.drawable.icon_fan_rank_one
                    2 -> R.drawable.icon_fan_rank_two
                    else -> R.drawable.icon_fan_rank_three
                })
        } else {
            // Ranks of 4 and above are shown as text padded to two digits, so 7 becomes "07" and
            // 12 stays "12".
            helper.setVisible(R.id.fan_user_avatar, false)
                .setVisible(R.id.fan_user_rank_num, true)
                .setVisible(R.id.fan_user_rank, false)
                .setText(R.id.fan_user_rank_num, String.format("%02d", rank))
        }

        // 用户会员标识
        if (item.userVipLevel == 3) {
            // A badge shows only for level 3. Type 2 gets the monthly icon, type 4 gets
            // ic_vip_inactive, and any other type hides the badge.
            when (item.userVipType) {
                2 -> {
                    // 包月会员
                    helper.setVisible(R.id.fan_user_level, true)
                        .setImageResource(R.id.fan_user_level, R.drawable.icon_user_level_month)
                }
                4 -> {
                    helper.setVisible(R.id.fan_user_level, true)
                        .setImageResource(R.id.fan_user_level, R.drawable.ic_vip_inactive)
                }
                else -> {
                    helper.setVisible(R.id.fan_user_level, false)
                }
            }
        } else {
            helper.setVisible(R.id.fan_user_level, false)
        }
    }

}
