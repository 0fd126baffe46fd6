/*
 * A clickable book cell built in code as a FrameLayout. Callers set book, recommend and
 * sensorData, then call bind. bind loads the vertical cover with placeholder and error images,
 * fills in the title and tag, and wires the click. A click passes the book, its recommendation, an
 * empty string and the sensor data to listener. The two visibility listeners are only stored here.
 */
package app.framework.common.ui.home.epoxy_models

import image.ImageOptions
import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import com.cozyread.app.R
import app.ui.binding.RankingBookItemBinding
import app.model.Book
import app.model.StoreRecommend

class BookChannelFreeItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    var listener
            : ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    var visibleChangeListener
            : ((Boolean, ItemSensorData) -> Unit)? =
        null
    var fullVisibleChangeListener
            : ((Boolean, ItemSensorData) -> Unit)? =
        null

    /**
     * Inflated with attachToRoot false and added by hand, so the layout joins this view once, on
     * the first access in bind.
     */
    private val binding: RankingBookItemBinding by lazy {
        RankingBookItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_channel_free_book, this, false)
                .also {
                    addView(it)
                }
        )
    }

    fun bind() {
        Glide.with(binding.bookCover)
            .load(book.cover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultTransition())
            .into(binding.bookCover)

        binding.bookTitle.text = book.bookName
        // INVISIBLE rather than GONE keeps the tag's space in the layout; a blank tag of only
        // whitespace counts as no tag.
        binding.addOnIcon.visibility =
            if (book.bookTag.isNotBlank()) View.VISIBLE else View.INVISIBLE
        binding.addOnIcon.text = book.bookTag

        setOnClickListener { listener?.invoke(book, recommend, "", sensorData) }
    }
}
