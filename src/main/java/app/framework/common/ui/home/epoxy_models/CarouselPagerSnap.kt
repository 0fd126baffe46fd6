/*
 * Horizontal Epoxy carousel laid out as a five-span grid that snaps so an item's start lines up
 * with the start edge.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel
import uiutil.GravitySnapHelper

class CarouselPagerSnap(
    context: Context
) : Carousel(context) {

    init {
        clipToPadding = false
        isNestedScrollingEnabled = false
    }

    var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * In a horizontal GridLayoutManager the span count is the number of rows, so items fill five
     * rows of a column before moving right.
     */
    val manager = GridLayoutManager(context, 5, HORIZONTAL, false)
    var spanCount: Int?=null

    public override fun getSnapHelperFactory(): SnapHelperFactory = object : SnapHelperFactory() {
        override fun buildSnapHelper(context: Context?): SnapHelper = GravitySnapHelper(Gravity.START, true)
    }

    /**
     * Returns the same held manager on every call instead of building a new one.
     */
    public override fun createLayoutManager(): RecyclerView.LayoutManager = manager

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
