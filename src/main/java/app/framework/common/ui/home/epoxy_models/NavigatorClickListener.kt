/*
 * Forwards a tap on a navigation grid cell to the owning NavigatorItem's listener, passing the
 * StoreNavigation at that position.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class NavigatorClickListener(private val item: NavigatorItem) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        item.listener?.invoke(item.storeNavigation[position])
    }
}
