/*
 * Shows one book row in a genre list: cover, name, intro, score, a finished badge and up to five
 * tag chips. The layout is inflated lazily into this frame, so the caller must set book and then
 * call bindView, which fills every view and sets the row's click handler. Tag chips are recycled
 * across rebinds through a local queue instead of being inflated each time. handleAction reports
 * visibility changes to visibleChangeListener for actions 5 and 6.
 */
package app.framework.common.ui.genre.more

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.core.view.children
import androidx.core.view.isVisible
import app.search.entity.SearchBook
import app.ui.binding.GenreBookItemBinding
import com.cozyread.app.R
import image.ImageOptions
import java.util.Objects

class BookGenreListItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {
    private val recycledViews = ArrayDeque<View>()

    /**
     * On first access this inflates the row layout and attaches it to the frame, so nothing is
     * shown until the first bindView call.
     */
    private val binding: GenreBookItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_genre_book, this, false)
        addView(view)
        GenreBookItemBinding.bind(view)
    }

    var listener: (SearchBook.() -> Unit)? = null
    /**
     * This must be set before bindView or handleAction's 5 and 6 cases, or reading it throws.
     */
    lateinit var book: SearchBook
    var visibleChangeListener: ((isVisible: Boolean, book: SearchBook) -> Unit)? = null
    var flItemClick: ((tag: String, position: String) -> Unit)? = null
    @SuppressLint("SetTextI18n")
    fun bindView() {
        Glide.with(binding.genreItemBookCover)
            .load(book.cover?.url ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
            .apply(ImageOptions.defaults())
            .into(binding.genreItemBookCover)
        binding.genreItemBookName.text = book.name
        binding.genreItemBookDesc.text = book.intro.trim()
        // A score of 0 or less hides the label. A shown score gets one decimal, for example 7.86
        // becomes "7.9".
        binding.bookScore.isVisible = book.bookScore > 0f
        binding.bookScore.text = "%.1f".format(book.bookScore)
        // Both text and background are reset for any status other than 2, so a rebound row never
        // keeps the badge of an earlier book.
        binding.searchItemBookState.text = if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.searchItemBookState.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
        if (book.tags.isNotBlank()) {
            binding.searchItemBookFl.isVisible = true
            // Empty parts from input like "a,,b" are skipped by the blank check below.
            val tagList = book.tags.split(",")
            // Reuse the tag views of the previous binding
            recycledViews.addAll(binding.searchItemBookFl.children)
            binding.searchItemBookFl.removeAllViews()
            tagList.forEachIndexed { _, tag ->
                if (tag.isNotBlank() && binding.searchItemBookFl.childCount <= 4) {
                    val view = recycledViews.removeLastOrNull() as TextView?
                        ?: LayoutInflater.from(context).inflate(R.layout.ranking_item_book_tab, binding.searchItemBookFl, false) as TextView
                    view.text = tag
                    view.setOnClickListener(DispatchingClickListener(0, this@BookGenreListItem, tag))
                    binding.searchItemBookFl.addView(view)
                }
            }
        } else {
            binding.searchItemBookFl.isVisible = false
        }
        // The handler is set again on each bind. It reads book when tapped, so it passes the book
        // of the latest bind.
        setOnClickListener {
            // Does nothing if listener was never set and the row is tapped.
            listener?.invoke(book)
        }
    }

    fun handleAction(visibleAction: Int) {
        when (visibleAction) {
            0 -> Objects.toString(rootView)
            1, 2, 3, 4 -> Objects.toString(binding.root)
            // Only actions 5 and 6 notify the listener, with true and false for the current book.
            5 -> {
                visibleChangeListener?.invoke(true, book)
                Objects.toString(binding.root)
            }

            6 -> {
                visibleChangeListener?.invoke(false, book)
                Objects.toString(binding.root)
            }
        }
    }

    fun dumpState() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }
}
