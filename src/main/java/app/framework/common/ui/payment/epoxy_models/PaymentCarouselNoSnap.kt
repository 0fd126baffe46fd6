/*
 * Horizontal Epoxy carousel that never snaps. Returning null from the snap helper factory turns
 * snapping off, and items are laid out in order without reversal.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class PaymentCarouselNoSnap(context: Context) : Carousel(context) {

    var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getSnapHelperFactory(): Nothing? {
        return null
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    init {
        // Items can scroll into the padding area, and this carousel does not join nested scrolling
        // with a scrolling parent.
        clipToPadding = false
        isNestedScrollingEnabled = false
    }
}
