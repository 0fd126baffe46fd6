/*
 * Forwards a tap on a channel entry to the owning ChannelsWithTitleItem's listener, passing that
 * banner's app link and title.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ChannelClickListener(private val item: ChannelsWithTitleItem) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The position indexes recommend.banners directly, so it must match the adapter's data.
        item.listener?.invoke(item.recommend.banners[position].appLink, item.recommend.banners[position].title)
    }
}
