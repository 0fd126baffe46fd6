/*
 * Shows one ad mission's reward row. The layout is inflated on first use of binding. Each
 * refresh() writes the reward text and, from the ad's state, shows or hides the finished marker
 * and dims the reward. Set ad before calling refresh(), or the lateinit read throws.
 */
package com.fentalix.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.MissionRewardBinding
import com.cozyread.app.R
import app.model.AdConfig

class MissionWatchAdItem(
    context: Context,
) : FrameLayout(context, null, 0) {

    /**
     * The view is inflated with attachToRoot false and then added by addView, so it is attached
     * once. The lazy delegate makes this happen on first access only.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_watch_ad, this, false)
        addView(view)
        MissionRewardBinding.bind(view)
    }

    lateinit var ad: AdConfig
    fun refresh() {
        binding.rewardValue.text = "+${ad.reward}"
        // status 3 marks the mission as finished
        if (ad.state == 3) {
            binding.missionFinish.visibility = View.VISIBLE
            binding.rewardValue.alpha = 0.3f
        } else {
            binding.missionFinish.visibility = View.GONE
            binding.rewardValue.alpha = 1f
        }
    }
}
