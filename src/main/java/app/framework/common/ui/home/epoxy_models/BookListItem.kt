/*
 * Binds one book into a detail row, setting the cover, name, intro, category, tag and score from
 * the current book on every bind call. book, recommend and sensorData must be assigned before
 * bind. The layout is inflated into this frame only the first time binding is read.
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
import app.ui.binding.StoreBookDetailBinding

class BookListItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    lateinit var recommend: StoreRecommend
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? =
        null

    private val binding: StoreBookDetailBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_item_book_list, this, false)
        addView(view)
        StoreBookDetailBinding.bind(view)
    }

    fun bind() {
        // Glide.with(view) ties the request to the view's lifecycle, and into() replaces any
        // earlier request on the same view, so a rebound row does not keep a stale cover. A failed
        // load shows default_cover.
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultTransition())
            .into(binding.cover)
        binding.name.text = book.bookName
        binding.desc.text = book.intro
        binding.categoryName.text = book.subclassName
        binding.tag.text = book.bookTag
        // A score of 0 or less hides the view. Otherwise %.1f prints one decimal, so 8 appears as
        // 8.0.
        binding.score.isVisible = book.score > 0F
        binding.score.text = String.format("%.1f", book.score)
        binding.tag.isVisible = book.bookTag.isNotEmpty()
        setOnClickListener {
            listener?.invoke(book, recommend, "", sensorData)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
