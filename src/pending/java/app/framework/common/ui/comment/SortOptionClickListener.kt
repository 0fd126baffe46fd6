/*
 * Handles a tap inside the sort popup. For the tapped entry, when its index is within items, it
 * switches sortType, relabels the sort text, flags the change and reloads comments from the start.
 * Every entry is recoloured by whether it was tapped, the popup is dismissed and the click is
 * tracked. Every child of popListView must be a TextView, or the cast throws.
 */
package app.framework.common.ui.comment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SortOptionClickListener(
    val popListView: LinearLayout,
    val items: ArrayList<*>,
    val fragment: CommentFragment,
    val anchorView: LinearLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popListView.children.forEachIndexed { index, view ->
            run {
                val textView = view as TextView
                if (v == textView && index < items.size) {
                    // Index 0 selects sort type 1, shown as "liked"; any other valid index selects
                    // 0, shown as "latest".
                    fragment.sortType = if (index == 0) 1 else 0
                    fragment.mBinding.sortText.text =
                        if (fragment.sortType == 1) anchorView.resources.getString(R.string.comment_liked) else anchorView.resources.getString(
                            R.string.comment_latest
                        )
                    fragment.sortChanged = true
                    fragment.viewModel.apply {
                        // The cursor is reset to 0 before orderType changes and loadComments runs,
                        // so the new order starts from the first page instead of continuing the
                        // old cursor.
                        lastCursor = 0
                        orderType = fragment.sortType
                        loadComments()
                    }
                }
                textView.setTextColor(
                    fragment.sortTextColor(v == textView)
                )
                fragment.mPopWindow.dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
