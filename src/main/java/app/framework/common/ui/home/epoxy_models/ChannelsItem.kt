/*
 * Shows a store recommendation's channels as a horizontal strip of cells with a cover and a name,
 * and reports a tapped channel's id and name through listener. The nested RecyclerView is inflated
 * and configured lazily on first use of binding, with CategoryAdapter as its adapter. Callers set
 * recommend and then call refreshChannels, which registers the tap handler and loads
 * recommend.channels into the adapter. removeTouchListener detaches that handler.
 */
package app.framework.common.ui.home.epoxy_models

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Channel
import app.model.StoreRecommend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cozyread.app.R
import app.ui.SpacingItemDecoration
import image.ImageOptions
import app.ui.binding.NestedRecyclerBinding

internal class ChannelsItem(context: Context): FrameLayout(context, null, 0) {
    var listener : ((String, String) -> Unit)? = null

    lateinit var recommend : StoreRecommend

    private val binding: NestedRecyclerBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.recommend_home_channels, this, false)
        addView(view)
        // The layout manager, adapter and spacing are set once here, because the lazy block runs a
        // single time per view.
        NestedRecyclerBinding.bind(view).also {
            with(it.list){
                layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                adapter = categoryItemAdapter
                addItemDecoration(SpacingItemDecoration(
                    SpacingItemDecoration.Builder().apply {
                        leftMargin = 20
                        rightMargin = 20
                        horizontalSpacing = 12
                        verticalSpacing = 12
                    }
                ))
            }
        }
    }

    private val categoryItemAdapter: CategoryAdapter by lazy {
        CategoryAdapter()
    }

    /**
     * The adapter position indexes straight into recommend.channels, so this handler is only
     * correct while the adapter holds that same list. channelId is passed on as text.
     */
    private val itemTouchListener : OnItemClickListener by lazy {
        object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                listener?.invoke(recommend.channels[position].channelId.toString(),recommend.channels[position].channelName)
            }
        }
    }

    fun removeTouchListener() {
        binding.list.removeOnItemTouchListener(itemTouchListener)
    }

    fun refreshChannels(){
        // Removing first keeps the handler from being registered twice when refreshChannels runs
        // again, which would fire listener twice per tap.
        binding.list.removeOnItemTouchListener(itemTouchListener)
        binding.list.addOnItemTouchListener(itemTouchListener)
        categoryItemAdapter.setNewData(recommend.channels)
    }

    class CategoryAdapter : BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_home_recommend_channel){
        override fun convert(holder: BaseViewHolder, item: Channel) {
            val channel = item as Channel
            holder.setText(R.id.channel_name,channel.channelName)
            // The same placeholder image is shown while loading and when loading fails.
            Glide.with(mContext)
                .load(channel.img)
                .placeholder(R.drawable.placeholder_rect)
                .error(R.drawable.placeholder_rect)
                .apply(ImageOptions.defaults())
                .into(holder.getView<ImageView>(R.id.channel_cover))
        }

    }

}
