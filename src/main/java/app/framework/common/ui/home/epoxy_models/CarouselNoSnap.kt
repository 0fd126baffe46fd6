/*
 * Horizontal Epoxy carousel that scrolls freely without snapping to items and does not take part
 * in nested scrolling.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

internal class CarouselNoSnap(
        context: Context
) : Carousel(context) {

    init {
        clipToPadding = false
        isNestedScrollingEnabled = false
    }

    var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Returning null turns off the snap helper that the base Carousel would otherwise attach.
     */
    public override fun getSnapHelperFactory() : Nothing? = null

    public override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context, HORIZONTAL, false)

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
