/*
 * A clickable grid book cell built in code as a FrameLayout. Callers set book, recommend and
 * sensorData before calling bind. bind loads the vertical cover with placeholder and error images,
 * sets the name and tag, and wires the click. A click passes the book, its recommendation, an
 * empty string and the sensor data to listener. The visibility listeners are only stored here.
 */
package app.framework.common.ui.home.epoxy_models

import image.ImageOptions
import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import com.cozyread.app.R
import app.ui.binding.StoreBookItemBinding
import app.model.Book
import app.model.StoreRecommend

class BookGridItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var sensorData: ItemSensorData
    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    var listener
            : ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    var visibleChangeListener
            : ((Boolean, ItemSensorData) -> Unit)? =
        null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Inflated detached and added by hand on first access, so the first bind call attaches the
     * layout exactly once.
     */
    private val binding: StoreBookItemBinding by lazy {
        StoreBookItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.store_item_book_grid, this, false)
                .also {
                    addView(it)
                }
        )
    }

    fun bind() {
        // A missing cover URL is passed to Glide as an empty string rather than null.
        Glide.with(binding.storeItemBookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultTransition())
            .into(binding.storeItemBookCover)

        binding.storeItemBookName.text = book.bookName

        binding.bookTag.text = book.bookTag
        // isVisible false sets GONE, freeing the tag's space. Only an empty tag hides it, so a
        // whitespace-only tag stays visible.
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()

        setOnClickListener { listener?.invoke(book, recommend, "", sensorData) }
    }
}
