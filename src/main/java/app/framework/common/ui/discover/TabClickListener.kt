/*
 * Switches the fragment's pager to this tab's position, animating only between neighbouring pages.
 * Going from 1 to 2 scrolls smoothly, while going from 0 to 3 jumps straight there.
 */
package app.framework.common.ui.discover

import android.view.View
import kotlin.math.abs

/**
 * ================================================
 * Tab点击事件监听器
 *
 *
 * ================================================
 */
class TabClickListener(val fragment: DiscoverFragment, val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val prevPosition = fragment.mBinding.mainTypePager.currentItem
        val shouldSmooth = abs(prevPosition - position) == 1
        fragment.mBinding.mainTypePager.setCurrentItem(position, shouldSmooth)
    }

}
