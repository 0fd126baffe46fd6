package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.widgets.CenterLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.cozyread.app.R
import scroll.CenterScrollRunnable
import app.ui.binding.DailyMissionCardBinding

/**
 * Card holding a horizontal list of reading reward nodes plus one action button.
 */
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
     * Models are kept in the controller so a rebuild always adds the last list passed to
     * setModels.
     */
    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }

        override fun buildModels() {
            // Safe only because setModels assigns the list before requesting a build.
            add(currentModels!!)
        }
    }
    var buttonState: Int = -1
    var pendingPos: Int = -1
    var models: List<EpoxyModel<*>> = emptyList()

    /**
     * Binding is forced here so the list has its layout manager and adapter before the first
     * bindState.
     */
    init {
        val binding = bindingLazy.value
        binding.rvWatchAd.layoutManager =
            CenterLayoutManager(binding.root.context, false)
        binding.rvWatchAd.adapter = controller.adapter
    }

    fun bindState() {
        val binding = bindingLazy.value
        controller.setModels(models)
        // Both values at -1 means nothing is pending, so the card shows the completed state and
        // hides the list.
        if (buttonState == -1 && pendingPos == -1) {
            binding.missionReadButtonComplete.visibility = View.GONE
            binding.readMissionComplete.visibility = View.VISIBLE
            binding.rvWatchAd.visibility = View.GONE
        } else {
            binding.missionReadButtonComplete.visibility = View.VISIBLE
            binding.readMissionComplete.visibility = View.GONE
            binding.rvWatchAd.visibility = View.VISIBLE
            if (buttonState == 1) {
                binding.missionReadButtonComplete.text = context.getString(R.string.claim)
                binding.missionReadButtonComplete.setTextColor(Color.parseColor("#FFFFFFFF"))
                binding.missionReadButtonComplete.setBackground(
                    d.a_2.a(
                        context, R.drawable.button_mission_read_claim))
            } else if (pendingPos > -1) {
                binding.missionReadButtonComplete.text = context.getString(R.string.mission_daily_go)
                binding.missionReadButtonComplete.setTextColor(Color.parseColor("#FFFF5E00"))
                binding.missionReadButtonComplete.setBackground(
                    d.a_2.a(
                        context, R.drawable.button_mission_go_read))
            }
            // Position 0 is skipped because the list already starts there; later positions are
            // centred after layout via post.
            if (pendingPos > 0) {
                val manager = binding.rvWatchAd.layoutManager as CenterLayoutManager
                val layoutManager = binding.rvWatchAd.layoutManager
                if (layoutManager != null) {
                    binding.rvWatchAd.post(CenterScrollRunnable(
                        layoutManager, pendingPos,
                        manager,
                        binding.rvWatchAd
                    ))
                }
            }
        }
        binding.missionReadButtonComplete.setOnClickListener {
            // Reports pendingPos, which is -1 when nothing is pending.
            readingClickedListener?.invoke(pendingPos)
        }
    }
}
