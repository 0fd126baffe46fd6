/*
 * A grid tile for a recommended book that loads the cover through Glide and shows the name and an
 * optional tag label. book, recommend and sensorData must all be set before bindData, a click or
 * dispatchEvent, since each reads them. A click forwards all three to listener. dispatchEvent
 * turns integer visibility codes into the two visibility callbacks, each given sensorData.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.HeartBeatComponentFactory
import com.bumptech.glide.Glide
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import com.cozyread.app.R
import app.ui.binding.BookItemBinding5 as ItemBookDetailGridBinding
import java.util.Objects
import app.model.Book
import app.model.Recommend
import image.ImageOptions as DrawableTransitions

class DetailRecommendBookItem(context: Context) : FrameLayout(context) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_grid, this, false)
        addView(view)
        ItemBookDetailGridBinding.bind(view)
    }

    lateinit var book: Book

    lateinit var recommend: Recommend

    lateinit var sensorData: ItemSensorData

    var listener: ((Book, Recommend, ItemSensorData) -> Unit)? = null

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun bindData() {
        val requests = Glide.with(binding.bookItemCover)
        // A missing cover becomes an empty URL, which is still handed to the loader along with the
        // two fallback drawables.
        val coverUrl = book.cover?.url ?: ""
        HeartBeatComponentFactory.loadWithPlaceholder(requests, coverUrl, R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(DrawableTransitions.defaultTransition())
            .into(binding.bookItemCover)
        binding.bookItemName.text = book.name

        binding.bookAddText.text = book.bookTag
        // The tag label is hidden when bookTag is empty.
        binding.bookAddText.isVisible = book.bookTag.isNotEmpty()


        // The lambda reads the properties when the tap happens, so a later reassignment of book or
        // recommend is what gets reported.
        binding.root.setOnClickListener {
            listener?.invoke(book, recommend, sensorData)
        }
    }

    // Event codes 3 and 4 report full visibility, 5 and 6 report partial visibility
    fun dispatchEvent(eventType: Int) {
        // Codes 3 and 6 report false and codes 4 and 5 report true. Codes 0 to 2 fire no callback,
        // and any code outside 0 to 6 does nothing. Codes 1 to 6 touch binding.root, which
        // inflates the layout if that has not happened yet.
        when (eventType) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            3 -> {
                fullVisibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }
            4 -> {
                fullVisibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }
            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }
        }

    }

    /**
     * Forces inflation without calling bindData, so no text or image changes.
     */
    fun refresh() {
        // Touches the lazily inflated binding
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    companion object {
        const val defaultValue = 0
    }
}
