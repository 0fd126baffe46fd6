/*
 * Shows a card that lists ad-watching tasks in a horizontal Epoxy list, with one status area below
 * it for the next ad not yet watched. The caller sets list and models, then calls refresh. refresh
 * passes the models to the private controller and totals the rewards for the title. It then takes
 * the first ad after the last one in state 3 and uses it to show a finished image, a countdown or
 * a watch button. Finally it scrolls that ad to the centre and rebuilds the button's click
 * handler.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.framework.common.widgets.CenterLayoutManager

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.cozyread.app.R

import uiutil.CenterScrollRunnable

import app.model.AdConfig

import app.ui.binding.WatchAdCardBinding

/** 觀看廣告卡片
 *
 *  用途：觀看廣告任務
 */
class MissionAdsGroupItem(
    context : Context,
) : FrameLayout(context, null, 0) {

    /** 廣告列表 */
    lateinit var list : List<AdConfig>

    var adClickedListener: ((AdConfig?) -> Unit)? = null

    /** 廣告元素 */
    var models : List<EpoxyModel<*>> = listOf()

    /** layout可取得物件 */
    private val binding : WatchAdCardBinding by lazy {
        // Inflates without attaching, then adds the view as a child by hand. The first access to
        // binding, in init, does this.
        LayoutInflater.from(context).inflate(R.layout.item_mission_watch_ad_layout, this, false).also {
            addView(it)
        }.run {
            WatchAdCardBinding.bind(this)
        }
    }

    private val controller = object : EpoxyController(){
        private var currentModels: List<EpoxyModel<*>>? = null

        override fun buildModels() {
            // Requires setModels to have run first, because a model build before that throws on
            // the null list.
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }

    init {
        // 產生 item_mission_watch_ad_layout xml並設置至元素中
        with(binding) {
            recyclerView.layoutManager = CenterLayoutManager(root.context, false)
            // 設定元素解析器
            recyclerView.adapter = controller.adapter
        }
    }

    fun refresh() {
        controller.setModels(models)
        with(binding) {
            dailyTitle.text = context.getString(R.string.mission_check_in_watch_ad, list.sumOf { it.reward })

            // Index of the last ad in state 3, or -1 when there is none. For example, states [3,
            // 3, 2, 1] give 1, so the ad at index 2 drives the status area.
            val lastHasWatch = list.indexOfLast { it.state == 3 }

            // Also true for an empty list, since -1 >= -1, so no index is read and the finished
            // image shows.
            if (lastHasWatch >= list.size - 1) {
                // 所有廣告完成顯示圖片隱藏計時器
                missionAdFinish.visibility = View.VISIBLE
                missionAdTiming.visibility = View.GONE
                missionAdButtonComplete.visibility = View.GONE

            } else {
                // 取得下一個廣告
                val currAd = list[lastHasWatch + 1]

                when(currAd.state) {
                    2 -> {
                        // 倒數計時中
                        missionAdFinish.visibility = View.GONE
                        missionAdTiming.visibility = View.VISIBLE
                        missionAdButtonComplete.visibility = View.GONE

                        // When the countdown ends, the watch button replaces the timer without
                        // another refresh.
                        missionAdTiming.onTimerFinishListener = {
                            missionAdButtonComplete.visibility = View.VISIBLE
                            missionAdFinish.visibility = View.GONE
                            missionAdTiming.visibility = View.GONE
                        }

                        missionAdTiming.timePatterIsMinAndSecond = true
                        missionAdTiming.timePattern = "%1\$02d:%2\$02d"
                        // timer is in milliseconds and the widget takes seconds, so 90000 becomes
                        // 90.
                        missionAdTiming.setLimitDuring(currAd.timer / 1000)
                        missionAdTiming.start()
                    }
                    1 -> {
                        // 開始看廣告按鈕
                        missionAdFinish.visibility = View.GONE
                        missionAdTiming.visibility = View.GONE
                        missionAdButtonComplete.visibility = View.VISIBLE
                    }
                    else -> {
                        // 其他狀態顯示完成圖片隱藏計時器
                        missionAdFinish.visibility = View.VISIBLE
                        missionAdTiming.visibility = View.GONE
                        missionAdButtonComplete.visibility = View.GONE
                    }
                }

                recyclerView.apply {
                    (layoutManager as CenterLayoutManager).run {
                        layoutManager?.let {
                            // Posted to the view's message queue, so the scroll to index
                            // lastHasWatch + 1 runs after refresh returns.
                            post(CenterScrollRunnable(it, lastHasWatch + 1, this, recyclerView))
                        }
                    }
                }
            }

            // 設定觀看廣告按鈕的點擊處理
            missionAdButtonComplete.setOnClickListener(
                MissionAdsItemClickListener(
                    position = lastHasWatch,
                    owner = this@MissionAdsGroupItem
                )
            )
        }
    }
}
