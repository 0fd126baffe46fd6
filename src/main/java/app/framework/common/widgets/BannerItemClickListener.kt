package app.framework.common.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a banner: tells the adapter's listener the item, its indicator index and position. */
internal class BannerItemClickListener(
    private val adapter: RecommendBannerView.BannerAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION || adapter.items.isEmpty()) return
        val index = position % adapter.items.size
        adapter.itemClickListener?.onItemClick(adapter.items[index], index, position)
    }
}
