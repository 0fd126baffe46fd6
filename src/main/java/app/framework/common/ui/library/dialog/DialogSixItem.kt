/*
 * A FrameLayout book card used inside a dialog. Callers set title, book, recommend, sensorData and
 * inLib, then call updateView to copy them into an inflated layout and wire up the clicks. The
 * layout is inflated and attached on the first access to binding, so the card stays empty until
 * updateView runs.
 */
package app.framework.common.ui.library.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.BookCardItemBinding
import com.bumptech.glide.request.RequestOptions
import com.cozyread.app.R
import image.ImageOptions
import app.model.Book
import app.model.Recommend

class DialogSixItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Fires for both the add button and the whole card with the tapped view, so a handler tells
     * the two apart by that view.
     */
    var listener: ((View, Book, Recommend, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null
    var title: String = ""
    lateinit var book: Book
    lateinit var recommend: Recommend
    var inLib = false
    /**
     * Inflated without attaching, then added by hand, so the binding wraps the child view that was
     * actually added.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_action_dialog_book, this, false)
        addView(view)
        BookCardItemBinding.bind(view)
    }

    lateinit var sensorData: ItemSensorData

    /**
     * Needs book to be set first because book.name is read at once. Recommend and sensorData are
     * read only when a click fires, so they must be set before the first tap.
     */
    fun updateView() {
        binding.run {
            tvTitle.text = title
            bookName.text = book.name
            btnAddLibrary.text = context.getString(
                if (inLib) R.string.reader_setting_added else R.string.reader_setting_add_library
            )
            // A disabled button fires no click, so a book already in the library cannot trigger
            // the listener from this button.
            btnAddLibrary.isEnabled = !inLib
            btnAddLibrary.setOnClickListener { listener?.invoke(it, book, recommend, sensorData) }
            root.setOnClickListener { listener?.invoke(it, book, recommend, sensorData) }
            // Shows the placeholder while the cover loads and the default cover if the load fails.
            Glide.with(bookCover).load(book.cover?.vert
                    ?: "").apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                    .transition(ImageOptions.crossFade())
                    .into(bookCover)
        }
    }
}
