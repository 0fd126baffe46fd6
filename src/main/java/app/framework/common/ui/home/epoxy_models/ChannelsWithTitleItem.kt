/*
 * Shows a StoreRecommend's banners as a horizontally scrolling row of titled covers inside a
 * FrameLayout. The caller sets recommend and listener, then calls refreshChannels, which
 * re-registers the ChannelClickListener on the inner RecyclerView and hands the banners to
 * ChannelAdapter. A tap then comes back through ChannelClickListener, which reads recommend and
 * listener from this view. The binding is inflated lazily on first use, so the layout manager and
 * spacing decoration are attached only once. removeTouchListener turns off tap handling but keeps
 * the shown data.
 */
package app.framework.common.ui.home.epoxy_models

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import app.ui.SpacingItemDecoration
import image.ImageOptions
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.ui.binding.NestedRecyclerBinding

class ChannelsWithTitleItem(context: Context) : FrameLayout(context) {

    /**
     * Must be assigned before refreshChannels runs, or the lateinit access throws.
     */
    lateinit var recommend: StoreRecommend
    var listener: ((String, String) -> Unit)? = null

    private val categoryItemAdapter: ChannelAdapter by lazy { ChannelAdapter() }
    /**
     * Holds this view so that taps can reach recommend and listener as they are at tap time.
     */
    private val itemTouchListener by lazy { ChannelClickListener(this) }

    private val binding: NestedRecyclerBinding by lazy {
        NestedRecyclerBinding.inflate(LayoutInflater.from(context), this, true).apply {
            val marginLeft = 20
            val marginRight = 20
            val vertical = 12
            val horizontal = 12
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = categoryItemAdapter
            val decorationBuilder = SpacingItemDecoration.Builder().also {
                it.leftMargin = marginLeft
                it.rightMargin = marginRight
                it.horizontalSpacing = horizontal
                it.verticalSpacing = vertical
            }
            list.addItemDecoration(SpacingItemDecoration(decorationBuilder))
        }
    }

    fun removeTouchListener() {
        binding.list.removeOnItemTouchListener(itemTouchListener)
    }

    fun refreshChannels() {
        // Removing first keeps repeated refreshes from registering the listener twice, so one tap
        // fires one callback.
        binding.list.removeOnItemTouchListener(itemTouchListener)
        binding.list.addOnItemTouchListener(itemTouchListener)
        categoryItemAdapter.setNewData(recommend.banners)
    }

    class ChannelAdapter : BaseQuickAdapter<StoreRecommendBanner, BaseViewHolder>(R.layout.item_home_recommend_channel_with_title) {
        override fun convert(helper: BaseViewHolder, item: StoreRecommendBanner) {
            helper.setText(R.id.channel_name, item.title)
            // Built anew for each bound row; 10 is the Glide cross-fade duration in milliseconds.
            val transform = DrawableCrossFadeFactory.Builder(10).setCrossFadeEnabled(true).build()

            Glide.with(mContext)
                    .load(item.img)
                    .transition(ImageOptions().transition(transform))
                    .placeholder(R.drawable.placeholder_rect)
                    .error(R.drawable.placeholder_rect)
                    .into(helper.getView<ImageView>(R.id.channel_cover))
        }
    }
}
