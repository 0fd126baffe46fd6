/*
 * Renders one book as a small grid cell with its cover, title and an optional tag, and reports
 * clicks to a caller-supplied listener. Callers set book, recommend and sensorData, then call
 * bind. The layout is inflated once, on the first bind, and reused on later binds.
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
import app.ui.binding.StoreBookItemBinding

class BookGridSmallItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    lateinit var recommend: StoreRecommend
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? =
        null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so it is attached
     * exactly once, the first time binding is read.
     */
    private val binding: StoreBookItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_item_book_grid, this, false)
        addView(view)
        StoreBookItemBinding.bind(view)
    }

    fun bind() {
        Glide.with(binding.storeItemBookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultTransition())
            .into(binding.storeItemBookCover)
        binding.storeItemBookName.text = book.bookName
        binding.bookTag.text = book.bookTag
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        // The lambda reads the properties when the click happens, so recommend and sensorData must
        // be set by then or the lateinit access throws.
        setOnClickListener {
            listener?.invoke(book, recommend, "", sensorData)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
