/*
 * Shows a list of StoreNavigation entries as a four-column grid of icons and titles inside a
 * NestedScrollableHost. The RecyclerView and its adapter are created and attached when the view is
 * built. The caller then sets storeNavigation and listener and calls refreshNavigation, which
 * re-registers NavigatorClickListener, sets the grid layout and loads the data.
 * NavigatorClickListener resolves taps against storeNavigation, not against the adapter.
 */
package app.framework.common.ui.home.epoxy_models

import com.bumptech.glide.Glide
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils
import image.ImageOptions
import app.model.StoreNavigation
import elritix.io.component.widget.NestedScrollableHost

class NavigatorItem(context: Context, attrs: AttributeSet?) : NestedScrollableHost(context, attrs) {

    lateinit var storeNavigation: List<StoreNavigation>
    var listener: ((StoreNavigation) -> Unit)? = null

    val recyclerView = RecyclerView(context, attrs)
    val adapter = Adapter(context)
    private val itemTouchListener by lazy { NavigatorClickListener(this) }

    init {
        addView(recyclerView)
        recyclerView.adapter = adapter
        // With no item animator, setNewData replaces the rows without change animations.
        recyclerView.itemAnimator = null
        recyclerView.clipToPadding = true
        recyclerView.setPadding(DimenUtils.dpToPx(0), 0, DimenUtils.dpToPx(0), 0)
    }

    fun removeTouchListener() {
        recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    fun refreshNavigation() {
        // Removing first keeps repeated refreshes from registering the listener twice.
        recyclerView.removeOnItemTouchListener(itemTouchListener)
        recyclerView.addOnItemTouchListener(itemTouchListener)
        // Each refresh creates a new GridLayoutManager that replaces the previous one.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        adapter.setNewData(storeNavigation)
    }

    class Adapter(context: Context) : BaseQuickAdapter<StoreNavigation, BaseViewHolder>(R.layout.store_type_navigation) {
        override fun convert(helper: BaseViewHolder, navigation: StoreNavigation) {
            helper.setText(R.id.store_item_navigation_name, navigation.title)
            val iconView = helper.getView<ImageView>(R.id.store_item_navigation_icon)

            Glide.with(mContext)
                .load(navigation.icon)
                .apply(ImageOptions.defaultOptions())
                .into(iconView)
        }
    }
}
