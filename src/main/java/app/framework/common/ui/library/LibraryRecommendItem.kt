/*
 * A FrameLayout card for one recommended book in the library. It inflates its layout lazily, shows
 * the book's name and cover, and passes clicks on with the book and its recommendation. Callers
 * must set recommend and book before calling bindBook, because both are lateinit and reading them
 * unset throws.
 */
package app.framework.common.ui.library

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.BookItemBinding3
import com.cozyread.app.R
import app.model.Book
import app.model.Recommend

class LibraryRecommendItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var recommend: Recommend

    lateinit var book: Book

    lateinit var sensorData: ItemSensorData

    /*
        监听 item 对最终用户的可见性
     */
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null
    //点击监听
    var listener: ((Book, Recommend) -> Unit)? = null

    /**
     * Inflating with attachToRoot false and then calling addView attaches the layout once, on the
     * first access to binding.
     */
    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_library_recommend, this, false).let {
            addView(it)
            return@lazy BookItemBinding3.bind(it)
        }
    }

    fun bindBook() = binding.run {

        // 书名
        bookName.text = book.bookName

        // 封面
        cover.let {
            // The placeholder shows while the cover loads, and the error drawable replaces it if
            // loading fails.
            com.bumptech.glide.Glide.with(it).load(book.cover?.url.orEmpty())
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover))
                .transition(image.ImageOptions.defaultTransition()).into(it)
        }

        // The listener is read at click time, so it may be set after binding, and clicks do
        // nothing while it is null.
        setOnClickListener { listener?.invoke(book, recommend) }
        
    }
    
}
