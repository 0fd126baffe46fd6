/*
 * Shows a titled card holding a vertical Epoxy list of task models. The caller sets title and
 * models, then calls refresh. refresh writes the title and hands the models to the private
 * controller, whose build adds them as given.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.model.BenefitItem

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.cozyread.app.R

import app.ui.binding.DailyListBinding

/** 任務群組卡片
 *
 *  用途：以列表顯示任務項目
 */
class MissionDailyGroup(
    context : Context,
) : FrameLayout(context, null, 0) {

    /**
     * Must be set before refresh, which reads it unconditionally.
     */
    lateinit var title: String

    var dailyListener: ((BenefitItem?) -> Unit)? = null

    /** 列表元素 */
    var models : List<EpoxyModel<*>> = listOf()

    /** layout可取得物件 */
    private val binding : DailyListBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_mission_daily_group_layout, this, false).also {
            addView(it)
        }.run {
            DailyListBinding.bind(this)
        }
    }

    private val controller = object : EpoxyController(){
        private var currentModels: List<EpoxyModel<*>>? = null

        override fun buildModels() {
            // Fails with a null error if a build happens before setModels, so refresh must run
            // first.
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }

    init {
        // 產生 item_mission_daily_group_layout xml並設置至元素中
        with(binding) {
            rvDaily.layoutManager = LinearLayoutManager(context)
            // Binds the controller's adapter to rvDaily, and the models appear only after the
            // first refresh.
            rvDaily.setController(controller)
        }
    }

    fun refresh() {
        with(binding) {
            tvDailyTitle.text = title
            controller.setModels(models)
        }
    }
}
