/*
 * Card holding a horizontal list of Epoxy models plus one action button; the caller sets models,
 * buttonState and pendingPos and then calls bindState. bindState pushes the models into a private
 * EpoxyController, picks either a completed layout or the list-with-button layout, and may queue a
 * scroll to pendingPos. The layout is inflated in init so the RecyclerView has its
 * CenterLayoutManager and adapter before any binding.
 */
package app.framework.common.ui.rewards.epoxy

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.dialog.SwitchClickListener
import app.framework.common.widgets.CenterLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.cozyread.app.R
import uiutil.CenterScrollRunnable
import app.ui.binding.DailyMissionCardBinding

class MissionReadGroupItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, DEFAULT_VALUE) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var readingClickedListener: ((Int) -> Unit)? = null


    private val bindingLazy = lazy {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.item_mission_read_layout, this, false)
        addView(root)
        DailyMissionCardBinding.bind(root)
    }
    /**
     * buildModels dereferences currentModels with !!, so setModels must run before any model
     * build; its requestModelBuild call triggers the rebuild.
     */
    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }

        override fun buildModels() {
            add(currentModels!!)
        }
    }
    var buttonState: Int = -1
    var pendingPos: Int = -1
    var models: List<EpoxyModel<*>> = emptyList()

    init {
        val binding = bindingLazy.value
        binding.watchAdList.layoutManager =
            CenterLayoutManager(binding.root.context, false)
        binding.watchAdList.adapter = controller.adapter
    }

    fun bindState() {
        val binding = bindingLazy.value
        controller.setModels(models)
        // Both values at -1 mean nothing is pending: the completed layout shows and the button and
        // list are hidden.
        if (buttonState == -1 && pendingPos == -1) {
            binding.missionCompleteButton.visibility = View.GONE
            binding.missionCompleteLayout.visibility = View.VISIBLE
            binding.watchAdList.visibility = View.GONE
        } else {
            binding.missionCompleteButton.visibility = View.VISIBLE
            binding.missionCompleteLayout.visibility = View.GONE
            binding.watchAdList.visibility = View.VISIBLE
            // buttonState 1 takes precedence over pendingPos; if buttonState is not 1 and
            // pendingPos is -1, the button keeps the text and colors of its previous bind.
            if (buttonState == 1) {
                binding.missionCompleteButton.text = context.getString(R.string.claim)
                binding.missionCompleteButton.setTextColor(Color.parseColor("#FFFFFFFF"))
                binding.missionCompleteButton.setBackground(
                    ContextCompat.getDrawable(
                        context, R.drawable.button_mission_read_claim))
            } else if (pendingPos > -1) {
                binding.missionCompleteButton.text = context.getString(R.string.mission_daily_go)
                binding.missionCompleteButton.setTextColor(Color.parseColor("#FFFF5E00"))
                binding.missionCompleteButton.setBackground(
                    ContextCompat.getDrawable(
                        context, R.drawable.button_mission_go_read))
            }
            // Position 0 never queues a scroll, only positions from 1 up; the runnable is posted
            // to the list, so it runs on a later pass of the main thread's queue.
            if (pendingPos > 0) {
                val manager = binding.watchAdList.layoutManager as CenterLayoutManager
                val layoutManager = binding.watchAdList.layoutManager
                if (layoutManager != null) {
                    binding.watchAdList.post(CenterScrollRunnable(
                        layoutManager, pendingPos,
                        manager,
                        binding.watchAdList
                    ))
                }
            }
        }
        // The click listener is replaced on every bind.
        binding.missionCompleteButton.setOnClickListener(SwitchClickListener(this, 19))
    }
}
