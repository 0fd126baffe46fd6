/*
 * Each page change redraws every indicator dot on the preview screen. Only the dot whose index
 * equals the new position gets the selected drawable.
 */
package pager

import androidx.viewpager.widget.ViewPager
import app.framework.common.ui.feedback.preview.PreviewActivity

/**
 * Moves the preview screen's selected dot to the page shown.
 */
class PageChangeListener(private val activity: PreviewActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val dots = activity.mIndicatorContainer
        for (index in 0 until dots.childCount) {
            (dots.getChildAt(index) as android.widget.ImageView)
                .setImageDrawable(if (index == position) activity.mSelected else activity.mDefault)
        }
    }
}
