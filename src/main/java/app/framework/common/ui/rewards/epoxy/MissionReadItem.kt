/*
 * Reading-milestone node in a horizontal track: it shows the node's reward and target, styles it
 * by statusCode, and fills two half-connector progress bars from the node's own and its
 * neighbours' progress. pos and total place the node in the track, and benefitItem must be set
 * before bindBenefitItem.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cozyread.app.R
import app.model.BenefitItem
import app.ui.binding.MissionRewardBinding2

class MissionReadItem @JvmOverloads constructor(context: Context) : FrameLayout(
        context, null, 0) {

    var pos: Int = 0
    var total: Int = 0
    lateinit var benefitItem: BenefitItem
    private val bindingLazy = lazy {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.item_mission_read, this, false)
        addView(root)
        MissionRewardBinding2.bind(root)
    }

    fun bindBenefitItem() {
        val binding = bindingLazy.value

        binding.missionRewardValue.text = "+${benefitItem.rewardValue}"
        binding.missionReadName.text = "${benefitItem.max} ${context.getString(R.string.mission_read_unit)}"
        // A statusCode other than the three handled keeps the point background and text colors
        // from the previous bind.
        if (benefitItem.statusCode == "already_received") {
            // done
            binding.missionFinish.visibility = View.VISIBLE
            binding.missionRewardValue.alpha = 0.3f
            binding.missionRewardValueParent.setBackground(ContextCompat.getDrawable(
                context, R.drawable.ic_mission_reward_value_normal))
            binding.missionRewardValue.setTextColor(
                ContextCompat.getColorStateList(context,
                    R.color.colorAccent))
        } else {
            binding.missionFinish.visibility = View.GONE
            binding.missionRewardValue.alpha = 1f
            if (benefitItem.statusCode == "hang_in_the_air") {
                // in flight
                binding.missionRewardPoint.setBackground(ContextCompat.getDrawable(
                    context, R.drawable.bg_mission_reward_pending))
                binding.missionRewardValueParent.setBackground(ContextCompat.getDrawable(
                    context, R.drawable.ic_mission_reward_value_normal))
                binding.missionRewardValue.setTextColor(
                    ContextCompat.getColorStateList(context,
                        R.color.colorAccent))
            } else if (benefitItem.statusCode == "receive") {
                // claim
                binding.missionRewardPoint.setBackground(ContextCompat.getDrawable(
                    context, R.drawable.bg_mission_reward_ready))
                binding.missionRewardValueParent.setBackground(ContextCompat.getDrawable(
                    context, R.drawable.ic_mission_reward_value_highlight))
                binding.missionRewardValue.setTextColor(
                    ContextCompat.getColorStateList(context,
                        R.color.white))
            }
        }

        // The first node's start bar shows its own progress; every other node's start bar shows
        // only the previous node's progress past its midpoint. Example: preNodeRealMax 10 and
        // preNodeProgress 7 give half 5 and a bar at 2 of 5; with progress 3 the bar is empty at 0
        // of 1.
        if (pos == 0) {
            // max is set before progress, since a ProgressBar clamps progress to its current max.
            binding.startReadProgress.max = benefitItem.max
            binding.startReadProgress.progress = benefitItem.progress
        } else {
            val half = benefitItem.preNodeRealMax / 2
            if (benefitItem.preNodeProgress - half >= 0) {
                binding.startReadProgress.max = half
                binding.startReadProgress.progress = benefitItem.preNodeProgress - half
            } else {
                binding.startReadProgress.max = 1
                binding.startReadProgress.progress = 0
            }
        }

        // The end bar fills toward the next node's midpoint: nextNodeRealMax 10 and
        // nextNodeProgress 3 give 3 of 5. Once progress reaches half, the bar is full at 1 of 1,
        // except on the last node (pos == total - 1), where it stays empty.
        val half = benefitItem.nextNodeRealMax / 2
        if (benefitItem.nextNodeProgress - half >= 0) {
            if (pos == total - 1) {
                binding.endReadProgress.progress = 0
            } else {
                binding.endReadProgress.progress = 1
            }
            binding.endReadProgress.max = 1
        } else {
            binding.endReadProgress.max = half
            binding.endReadProgress.progress = benefitItem.nextNodeProgress
        }
    }
}
