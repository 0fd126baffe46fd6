/*
 * A lighter list row that shows a book's cover, name, category and an optional tag. Clicks are
 * forwarded to listener together with recommend and sensorData. As in the sibling items, the
 * fields are set first, then bind reads them and inflates the layout on its first use.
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
import app.ui.binding.StoreBookItemBinding3

class BookListLiteItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    lateinit var recommend: StoreRecommend
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? =
        null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null

    private val binding: StoreBookItemBinding3 by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.store_item_book_list_lite, this, false)
        addView(view)
        StoreBookItemBinding3.bind(view)
    }

    fun bind() {
        Glide.with(binding.storeItemBookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultTransition())
            .into(binding.storeItemBookCover)
        binding.storeItemBookName.text = book.bookName
        binding.storeItemBookCategory.text = book.subclassName
        binding.bookTag.text = book.bookTag
        // An empty bookTag hides the tag view. A non-empty one, even if it is only whitespace,
        // keeps the view visible.
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        // Setting the listener on each bind replaces the previous one. The lambda reads the fields
        // at click time, so a reused view reports its current book.
        setOnClickListener {
            listener?.invoke(book, recommend, "", sensorData)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
