/*
 * Binds one BookReward into a fan row: a Glide-loaded avatar, the name, a rank marker and a VIP
 * badge. Ranks 1 to 3 get image medals, while higher ranks show a two-digit number.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.FanUserItemBinding
import com.cozyread.app.R
import app.model.BookReward
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

abstract class TopFansItemModel : ViewBindingEpoxyModelWithHolder<FanUserItemBinding>() {

    /**
     * Must be assigned before bind runs, or lateinit access throws.
     */
    lateinit var bookReward: BookReward

    override fun FanUserItemBinding.bind() {
        Glide.with(head).load(bookReward.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
            .into(head)

        name.text = bookReward.name

        // Ranks 1–3 show the frame and icon images, and 4 and above show text instead; isInvisible
        // keeps the hidden views' space, e.g. rank 7 shows "07".
        avatar.isInvisible = bookReward.ranking > 3
        rank.isInvisible = bookReward.ranking > 3
        rankNum.isInvisible = bookReward.ranking < 4

        if (bookReward.ranking < 4) {
            avatar.setImageResource(
                when (bookReward.ranking) {
                    1 -> R.drawable.head_fan_rank_one
                    2 -> R.drawable.head_fan_rank_two
                    else -> R.drawable.head_fan_rank_three
                }
            )
            rank.setImageResource(
                when (bookReward.ranking) {
                    1 -> R.drawable.icon_fan_rank_one
                    2 -> R.drawable.icon_fan_rank_two
                    else -> R.drawable.icon_fan_rank_three
                }
            )
        } else {
            rankNum.text = String.format("%02d", bookReward.ranking)
        }

        when {
            bookReward.userVipLevel != 3 -> level.isGone = true
            bookReward.userVipType == 4 -> {
                level.isGone = false
                level.setImageResource(R.drawable.ic_vip_inactive)
            }
            bookReward.userVipType == 2 -> {
                level.isGone = false
                level.setImageResource(R.drawable.icon_user_level_month)
            }
            else -> level.isGone = true
        }
    }
}
