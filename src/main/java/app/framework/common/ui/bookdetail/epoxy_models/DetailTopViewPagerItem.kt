/*
 * Shows topBooks as a ViewPager2 carousel in which the side pages are scaled down and peek in from
 * the padding. bookDetailViewPagerInfo must be set before setupViewPager runs. That method sets
 * the adapter and data, moves without animation to the book whose id matches bookId, and registers
 * a page callback that passes the selected book's id to listenerSelect. A click on any item calls
 * listener with false. selectPage lets other code move the pager.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.ui.bookdetail.topfans.BookDetailTopAdapter
import app.ui.binding.BookDetailTopBinding
import com.cozyread.app.R
import app.model.BookDetailViewPagerInfo

class DetailTopViewPagerItem constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    var listenerSelect: ((Int) -> Unit)? = null
    var listener: ((Boolean) -> Unit)? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    lateinit var bookDetailViewPagerInfo: BookDetailViewPagerInfo
    /**
     * 14.9% of the screen width on each side; at 1080 px that is 160.92, which toInt cuts to 160.
     */
    private val padding: Float by lazy {
        resources.displayMetrics.widthPixels * 0.149F
    }
    /**
     * 12.8% of the screen width; at 1080 px this is 138.24 px.
     */
    private val offset: Float by lazy {
        resources.displayMetrics.widthPixels * 0.128F
    }

    /**
     * The scale is 1 at position 0, 0.9 at ±0.5 and 0.8 at ±1, and it is held at 0.8 above 1.
     * Below -1 there is no floor, so -2 gives 0.6. The translation pulls neighbours toward the
     * centre: at position 1 the page moves by -offset.
     */
    private val pageTransformer = ViewPager2.PageTransformer { page, position ->
        val scale: Float = if (position > 1.0F) {
            0.8F
        } else if (position < 0) {
            1 + 0.2f * position
        } else {
            1 - 0.2f * position
        }
        page.scaleX = scale
        page.scaleY = scale
        page.translationX = -offset * position
    }

    private val bookDetailRecommendAdapter by lazy {
        BookDetailTopAdapter()
    }

    private val binding: BookDetailTopBinding by lazy {
        BookDetailTopBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.book_detail_item_top_viewpager, this, false)
                .also { addView(it) })
    }


    fun setupViewPager() {

        binding.bookDetailItemTopVp.setPageTransformer(pageTransformer)
        // Keeping one page on each side laid out lets the neighbours be drawn in the padding.
        binding.bookDetailItemTopVp.offscreenPageLimit = 1
        (binding.bookDetailItemTopVp.getChildAt(0) as RecyclerView).apply {
            // ViewPager2's first child is its inner RecyclerView. Padding it and turning off
            // clipToPadding lets the side pages draw inside that padding.
            setPadding(padding.toInt(), 0, padding.toInt(), 0)
            clipToPadding = false
        }

        binding.bookDetailItemTopVp.adapter = bookDetailRecommendAdapter
        bookDetailRecommendAdapter.setNewData(bookDetailViewPagerInfo.topBooks)
        // bookId is parsed to an Int before it is compared. When topBooks is null, the pager stays
        // where it is.
        bookDetailViewPagerInfo.topBooks?.indexOfFirst { it.id == bookDetailViewPagerInfo.bookId?.toIntOrNull() }?.let {
            binding.bookDetailItemTopVp.setCurrentItem(it, false)
        }
        bookDetailRecommendAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.invoke(false)
        }


        // The callback from an earlier call is replaced, so each selection is reported once.
        pageChangeCallback?.let { binding.bookDetailItemTopVp.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                listenerSelect?.let {
                    // The id falls back to 0 when topBooks is null or the entry's id is null.
                    val id = bookDetailViewPagerInfo.topBooks?.get(position)?.id ?: 0
                    it.invoke(id)
                }
            }

        }.also { binding.bookDetailItemTopVp.registerOnPageChangeCallback(it) }
    }

    companion object {
        // Scrolls smoothly to the given page unless it is already the current one.
        @JvmStatic
        fun selectPage(item: DetailTopViewPagerItem, position: Int) = with(item) {
            if (binding.bookDetailItemTopVp.currentItem != position) {
                binding.bookDetailItemTopVp.setCurrentItem(position, true)
            }
        }
    }
}
