/*
 * Shows one book as a compact store list row. The cover, name, intro, category, tag and score are
 * written into an inflated layout, and a tap reports the book with its recommendation and sensor
 * data. Callers assign book, recommend and sensorData, then call bindBook. Reading an unassigned
 * lateinit field throws. The layout is inflated the first time bindBook touches binding.
 */
package app.framework.common.ui.home.epoxy_models

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.StoreRecommend
import com.cozyread.app.R
import image.ImageOptions
import app.ui.binding.StoreBookItemBinding4 as StoreItemBookListSmallBinding

internal class BookListSmallItem(context: Context): FrameLayout(context, null, DEFAULT_STYLE) {
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    /**
     * Inflated lazily on first access and attached to this frame, so the layout exists only after
     * the first bindBook.
     */
    private val binding: StoreItemBookListSmallBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_item_book_list_small, this, false)
        addView(view)
        StoreItemBookListSmallBinding.bind(view)
    }

    fun bindBook() {
        Glide.with(binding.bookCover).load(book.cover?.url ?: "")
            .error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
            .apply(ImageOptions.defaults())
            .into(binding.bookCover)
        binding.bookName.text = book.bookName
        binding.bookDesc.text = book.intro
        binding.categoryName.text = book.subclassName
        binding.bookTag.text = book.bookTag
        // A score of 0 or below hides the view, but the text is still set with one decimal: a
        // score of 8 shows as "8.0".
        binding.bookScore.isVisible = book.score > 0
        binding.bookScore.text =  ("%.1f").format(book.score)
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        // Replaced on every bind. The lambda reads the fields when tapped, so reassigning book
        // afterwards changes what is reported. The third argument is always an empty string here.
        setOnClickListener {
            listener?.invoke(book, recommend, "", sensorData)
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
