/*
 * Shows a seven-day check-in strip and a check-in button whose text follows today's sign-in and ad
 * state. The caller sets sign and toDayPosition, then calls refresh. refresh walks
 * sign.welfareList to fill each day's reward text, icon selection and text enabling, and gives the
 * button a tooltip listener for today's entry. It then picks one of three button states from
 * today's status and its watchedCheckInAd flag. The rule link also gets its click handler on each
 * refresh.
 */
package app.framework.common.ui.rewards.epoxy

import androidx.core.content.ContextCompat
import android.content.Context
import android.widget.FrameLayout
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatchListener
import app.framework.common.ui.reader_group.TooltipClickListener

import app.model.WelfareSign
import app.model.WelfareSignItem

import com.cozyread.app.R

import app.ui.binding.CheckInBinding

/** 任務簽到
 *
 *  用途：用於簽到顯示
 */
class MissionCheckInItem(
    context : Context,
) : FrameLayout(context, null, 0) {

    /**
     * Must be set before refresh. Its welfareList is read by index, so it needs at most seven
     * entries, including one at toDayPosition.
     */
    lateinit var sign: WelfareSign

    /** 今天為哪一天*/
    var toDayPosition: Int = 0

    var checkInListener: ((WelfareSignItem) -> Unit)? = null

    var checkRuleListener: (() -> Unit)? = null

    /** layout可取得物件 */
    private val binding : CheckInBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_mission_check_in, this, false).also {
            addView(it)
        }.run {
            CheckInBinding.bind(this)
        }
    }

    /**
     *  七天的圖片
     */
    private val dayIvs : List<AppCompatImageView> by lazy {
        listOf<AppCompatImageView>(
            binding.dayOneIv,
            binding.dayTwoIv,
            binding.dayThreeIv,
            binding.dayFourIv,
            binding.dayFiveIv,
            binding.daySixIv,
            binding.daySevenIv,
        )
    }

    /**
     *  七天的文字，依簽到狀態啟用
     */
    private val dayTvs : List<AppCompatTextView> by lazy {
        // Holds the same reward-count views as dayRewards, so refresh sets both the text and the
        // enabled state on one view per day.
        listOf<AppCompatTextView>(
            binding.dayOneRewardsCount,
            binding.dayTwoRewardsCount,
            binding.dayThreeRewardsCount,
            binding.dayFourRewardsCount,
            binding.dayFiveRewardsCount,
            binding.daySixRewardsCount,
            binding.daySevenRewardsCount
        )
    }

    /**
     *  七天的文字下面顯示獎勵
     */
    private val dayRewards : List<AppCompatTextView> by lazy {
        listOf<AppCompatTextView>(
            binding.dayOneRewardsCount,
            binding.dayTwoRewardsCount,
            binding.dayThreeRewardsCount,
            binding.dayFourRewardsCount,
            binding.dayFiveRewardsCount,
            binding.daySixRewardsCount,
            binding.daySevenRewardsCount
        )
    }

    fun refresh() {
        // Each entry maps to the view at the same index, so an eighth entry would fall outside the
        // seven-view lists.
        sign.welfareList.withIndex().forEach fe@{
            dayRewards[it.index].text = "+${it.value.finalPremium}"
            dayIvs[it.index].isSelected = it.value.status == "signed"
            // A status that is neither "signed" nor "unsign" leaves the icon unselected and the
            // text disabled.
            dayTvs[it.index].isEnabled = it.value.status == "unsign"

            if(toDayPosition == it.index) {
                // Only today's entry is passed to the button listener, which replaces any listener
                // set by an earlier refresh.
                binding.checkInBtnParent.setOnClickListener(
                    TooltipClickListener(1, it.value, this)
                )
            }
        }

        if(sign.welfareList[toDayPosition].status == "signed" && sign.welfareList[toDayPosition].watchedCheckInAd) {
            // 當天有簽到
            binding.checkInBtnParent.isSelected = true
            // Wraps after the seventh day, so toDayPosition 6 shows day 1's finalPremium as
            // tomorrow's reward.
            val tomorrow = if (toDayPosition == 6) 0 else toDayPosition + 1
            binding.checkIn.text = context.getString(
                R.string.mission_check_in_watch_ad_tomorrow,
                sign.welfareList[tomorrow].finalPremium
            )
            binding.checkIn.setDrawableLeft(null)
        } else if(sign.welfareList[toDayPosition].status == "signed" && !sign.welfareList[toDayPosition].watchedCheckInAd) {
            // 當天有簽到但未看廣告
            binding.checkInBtnParent.isSelected = false
            // Signed but the ad is not watched, so the button offers the extra vouchers for
            // watching the check-in ad.
            binding.checkIn.text = context.getString(
                R.string.mission_check_in_watch_ad,
                sign.welfareList[toDayPosition].watchedCheckInAdVouchers
            )
            binding.checkIn.setDrawableLeft(ContextCompat.getDrawable(context, R.drawable.ic_mission_checkin_ad_video))
        } else {
            // 尚未簽到
            binding.checkInBtnParent.isSelected = false
            binding.checkIn.text = context.getString(R.string.check_in)
            binding.checkIn.setDrawableLeft(null)
        }

        binding.checkRule.setOnClickListener(
            ClickDispatchListener(this, 16)
        )
    }
}
