/*
 * Shows one book as a numbered ranking cell. It holds the cover, title, score and category, plus a
 * rank badge and score color that depend on the item's zero-based position. Callers set book,
 * recommend, sensorData and position before bindBook, which fills the views and installs the click
 * handler that passes book, recommend and sensorData to listener.
 */
package app.framework.common.ui.home.epoxy_models

import com.bumptech.glide.Glide
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.StoreRecommend
import com.cozyread.app.R
import image.ImageOptions
import app.ui.binding.BookItemBinding4 as BookItemBinding

internal class BookRankingSmallItem(context: Context): FrameLayout(context, null, DEFAULT_STYLE) {
    var listener: ((Book, StoreRecommend, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    /**
     * Zero-based rank. It is read only inside bindBook, so changing it needs a rebind to show.
     */
    @JvmField
    var position: Int = 0
    private val binding: BookItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.home_trending_item_book, this, false)
        addView(view)
        BookItemBinding.bind(view)
    }

    fun bindBook() {
        Glide.with(binding.cover).load(book.cover?.url)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .apply(ImageOptions.defaults())
            .into(binding.cover)
        binding.title.text = book.bookName
        // INVISIBLE rather than GONE keeps the score's space, so rows with and without a score
        // stay aligned.
        binding.score.visibility = if (book.score > 0) View.VISIBLE else View.INVISIBLE
        binding.score.text = ("%.1f").format(book.score)
        binding.sort.text = book.subclassName
        // The shown rank is one-based: position 0 displays "1".
        binding.rank.text = (position + 1).toString()
        // Positions 0, 1 and 2 get the highlight color. Every other position, including a negative
        // one, gets the plain color.
        binding.score.setTextColor(if (position in 0..2) Color.parseColor("#FFFF9200") else Color.parseColor("#FFA3A1A6"))
        // Each of the top three gets its own badge. For example, position 3 falls through to the
        // shared background.
        binding.rank.setBackgroundResource(when (position) {
            0 -> R.drawable.search_recommend_subscript_one
            1 -> R.drawable.search_recommend_subscript_two
            2 -> R.drawable.search_recommend_subscript_three
            else -> R.drawable.bg_rank_solid_33020103_left4_right10
        })
        setOnClickListener {
            listener?.invoke(book,recommend, sensorData)
        }
    }

    companion object{
        const val DEFAULT_STYLE = 0
    }

}
