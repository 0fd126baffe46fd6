/*
 * The title row of a ranking list. `bindData` shows the left title from `rankingTitle`. It shows
 * the right-side switch only when the right title is not blank, and adds its arrow and click
 * handler only when `selectMenu` is true. A click marks the arrow selected, calls `listener` with
 * the clicked view, and records the click with Sensors tracking.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.RankingSelectBinding
import app.model.RankingTitle

/**
 * 排行的标题
 */
class BookRankingTitleItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context, null, 0) {

    lateinit var rankingTitle: RankingTitle

    var listener: (((View) -> Unit))? = null

    private val binding: RankingSelectBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_ranking_title, this, false)
        addView(view)
        RankingSelectBinding.bind(view)
    }

    fun bindData() {

        binding.rankingSelectTitle.text = rankingTitle.leftTitle
        // For example, rightTitle "All" with selectMenu false shows the text but keeps the arrow
        // invisible and takes no clicks.
        binding.rankingRightLl.isVisible = !rankingTitle.rightTitle.isBlank()
        binding.rankingRightSelect.text = rankingTitle.rightTitle
        // `isInvisible` keeps the arrow's space in the layout, so the right text does not shift
        // when the arrow is hidden.
        binding.rankingRightSelectIc.isInvisible = !(!rankingTitle.rightTitle.isBlank() && rankingTitle.selectMenu)
        // Each bind clears the selected state that an earlier click set on this reused view.
        binding.rankingRightSelectIc.isSelected = false
        if (rankingTitle.selectMenu) {
            // The listener is cleared when showSelect is false, so a reused view does not keep a
            // handler from an earlier bind.
            binding.rankingRightLl.setOnClickListener(::onItemClick)
        } else {
            binding.rankingRightLl.setOnClickListener(null)
        }
    }

    private fun onItemClick(view: View) {
        // The arrow is marked selected before the listener runs.
        binding.rankingRightSelectIc.isSelected = true
        listener?.invoke(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        /** The sub-ranking switch, as the shared click handler calls it. */
        fun onItemClick(item: BookRankingTitleItem, view: View) = item.onItemClick(view)
    }
}
