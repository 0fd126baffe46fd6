/*
 * Custom FrameLayout for one daily mission row: it inflates its layout on first binding access,
 * and bindDaily turns the assigned BenefitItem into reward text, button style and an optional
 * progress bar. daily must be set before bindDaily runs. dailyListener is read only when the
 * button is tapped, so it may be assigned before or after binding.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cozyread.app.R
import app.model.BenefitItem
import app.ui.binding.MissionDailyBinding

class MissionDailyItem @JvmOverloads constructor(context: Context) : FrameLayout(
    context, null, DEFAULT_VALUE) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var daily: BenefitItem
    var dailyListener: ((BenefitItem) -> Unit)? = null
    /**
     * Inflated on first use; the root is added to this view and then wrapped in the generated
     * binding.
     */
    private val bindingLazy = lazy {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.item_mission_daily_layout, this, false)
        addView(root)
        MissionDailyBinding.bind(root)
    }

    @SuppressLint("SetTextI18n")
    fun bindDaily() {
        val binding = bindingLazy.value
        // 初始化
        if (daily.isCompleted) {
            // Example: rewardValue 10, taskFinishNum 2 and taskReuseNum 5 give "+10 <unit> (2 /
            // 5)".
            binding.missionDailyDesc.text = "+${daily.rewardValue} ${daily.unit} (${daily.taskFinishNum} / ${daily.taskReuseNum})"
        } else {
            binding.missionDailyDesc.text = "+${daily.rewardValue} ${daily.unit}"
        }

        // These are reset on each bind because only the already_received branch disables the
        // button and only the taskType 1008 branch hides the description, and a row can be rebound
        // with another item.
        binding.missionDailyButton.isEnabled = true
        binding.missionDailyDesc.visibility = View.VISIBLE
        // taskType 1008 is tested before statusCode, so such a task always gets the "go" button
        // whatever its status; this branch and the already_received one leave the button text
        // color as the previous bind set it.
        if (daily.taskType == 1008) {
            binding.missionDailyDesc.visibility = View.GONE
            binding.dailyProgress.visibility = View.GONE
            binding.missionDailyButton.visibility = View.VISIBLE
            binding.missionDailyButtonText.visibility = View.VISIBLE
            binding.missionDailyButtonImage.visibility = View.GONE
            binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
            binding.missionDailyButtonText.setText(R.string.mission_daily_go)
            binding.missionDailyName.text = daily.taskName
        } else if (daily.statusCode == "already_received") {
            // done
            binding.missionDailyButton.isEnabled = false
            binding.dailyProgress.visibility = View.GONE
            binding.missionDailyButton.visibility = View.VISIBLE
            binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_finish)
            binding.missionDailyButtonText.visibility = View.GONE
            binding.missionDailyButtonImage.visibility = View.VISIBLE
            binding.missionDailyName.text = daily.taskName
        } else if (daily.statusCode == "hang_in_the_air") {
            // With max 10 and progress 3 the bar shows 3 of 10 and the name reads "taskName (3/10
            // progressUnit)"; with max 0 or less the bar is hidden and the plain name shown.
            if (daily.max > 0) {
                binding.dailyProgress.visibility = View.VISIBLE
                binding.missionDailyProgress.max = daily.max
                binding.missionDailyProgress.progress = daily.progress
                binding.missionDailyName.text = "${daily.taskName} (${daily.progress}/${daily.max} ${daily.progressUnit})"
            } else {
                binding.dailyProgress.visibility = View.GONE
                binding.missionDailyName.text = daily.taskName
            }
            binding.missionDailyButton.visibility = View.VISIBLE
            binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
            binding.missionDailyButtonText.visibility = View.VISIBLE
            binding.missionDailyButtonImage.visibility = View.GONE
            binding.missionDailyButtonText.setText(R.string.mission_daily_go)
            binding.missionDailyButtonText.setTextColor(
                ContextCompat.getColorStateList(
                    context, R.color.colorAccent))
        } else if (daily.statusCode == "receive") {
            // claim
            binding.dailyProgress.visibility = View.GONE
            binding.missionDailyButton.visibility = View.VISIBLE
            binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_claim)
            binding.missionDailyButtonText.visibility = View.VISIBLE
            binding.missionDailyButtonImage.visibility = View.GONE
            binding.missionDailyButtonText.setText(R.string.mission_daily_claim)
            binding.missionDailyButtonText.setTextColor(Color.parseColor("#FFFFFF"))
            binding.missionDailyName.text = daily.taskName
        }
        // A statusCode other than the three handled leaves the button views as the previous bind
        // set them. The listener reads daily at tap time, so it reports the item most recently
        // bound.
        binding.missionDailyButton.setOnClickListener {
            dailyListener?.invoke(daily)
        }
    }
}
