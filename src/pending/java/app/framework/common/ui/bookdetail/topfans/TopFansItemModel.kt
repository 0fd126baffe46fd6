package app.framework.common.ui.bookdetail.topfans

import androidx.activity.u_2
import androidx.concurrent.futures.b_2
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.FanUserItemBinding
import com.bumptech.glide.request.e_2
import com.cozyread.app.R
import app.model.BookReward

abstract class TopFansItemModel : ViewBindingEpoxyModelWithHolder<FanUserItemBinding>() {

    lateinit var bookReward: BookReward

    override fun FanUserItemBinding.bind() {
        // img_user serves as both placeholder and error image, so a missing or failed avatar still
        // shows a default head.
        u_2.y(head).r(bookReward.avatar)
            .c((b_2.a(R.drawable.img_user) as e_2).m(R.drawable.img_user))
            .N(head)

        name.text = bookReward.nickname

        // Ranks 1 to 3 show the medal avatar frame and rank icon; from rank 4 on, only the numeric
        // label shows. All three views are set on each bind because views are reused.
        fanUserAvatar.isInvisible = bookReward.rank > 3
        fanUserRank.isInvisible = bookReward.rank > 3
        fanUserRankNum.isInvisible = bookReward.rank < 4

        if (bookReward.rank < 4) {
            fanUserAvatar.setImageResource(
                when (bookReward.rank) {
                    // Any rank below 4 other than 1 and 2, including 0 or negative values, gets
                    // the third-place images.
                    1 -> R.drawable.head_fan_rank_one
                    2 -> R.drawable.head_fan_rank_two
                    else -> R.drawable.head_fan_rank_three
                }
            )
            fanUserRank.setImageResource(
                when (bookReward.rank) {
                    1 -> R.drawable.icon_fan_rank_one
                    2 -> R.drawable.icon_fan_rank_two
                    else -> R.drawable.icon_fan_rank_three
                }
            )
        } else {
            // Pads to two digits, so rank 7 shows "07" and rank 12 shows "12".
            fanUserRankNum.text = String.format("%02d", bookReward.rank)
        }

        when {
            // The level badge shows only when userLevel is 3, and then only for vipType 4 or 2;
            // every other case hides it.
            bookReward.userLevel != 3 -> fanUserLevel.isGone = true
            bookReward.vipType == 4 -> {
                fanUserLevel.isGone = false
                fanUserLevel.setImageResource(R.drawable.ic_vip_inactive)
            }
            bookReward.vipType == 2 -> {
                fanUserLevel.isGone = false
                fanUserLevel.setImageResource(R.drawable.icon_user_level_month)
            }
            else -> fanUserLevel.isGone = true
        }
    }
}
