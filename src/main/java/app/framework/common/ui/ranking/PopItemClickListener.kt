/*
 * Handles a click in the ranking popup list. The clicked row's index picks an entry of list,
 * updates the right-hand title and reloads ranking page 1, and every row is recoloured so only the
 * clicked one shows the accent colour. Row order in popListView must match list order.
 */
package app.framework.common.ui.ranking

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.model.RankingTitle
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.RankingSelect

class PopItemClickListener(
    private val popListView: LinearLayout,
    private val list: List<RankingSelect>,
    private val that: RankingFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every child is cast to TextView, so a child of any other type throws ClassCastException;
        // a clicked row whose index is at or beyond list.size is only recoloured, with no reload.
        popListView.children.forEachIndexed { i, view ->
            val view1 = view as TextView

            if (v == view1 && i < list.size) {
                that.mSelectIndex = i

                that.mController.setRightTitleView(
                    RankingTitle(
                        that.mRankingTabAdapter.data[that.mTabIndex].rankTypeTitle,
                        list[that.mSelectIndex].rankTitle,
                        list.size > 1
                    )
                )
                that.requestRankingList(1)
            }

            val color =
                if (v == view1) {
                    ContextCompat.getColor(that.requireContext(), R.color.colorAccent)
                } else {
                    ContextCompat.getColor(that.requireContext(), R.color.color_333333)
                }
            view1.setTextColor(color)
            that.mPopWindow.clear()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
