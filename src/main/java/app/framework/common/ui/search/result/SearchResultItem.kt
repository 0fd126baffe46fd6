/*
 * A search-result row view that inflates its layout into itself, fills it from book in bindBook,
 * and reports row visibility to visibleChangeListener through handleAction. The book property must
 * be assigned before bindBook or actions 5 and 6 run, or Kotlin throws for the uninitialized
 * lateinit. Tag chips are rebuilt on each bind from TextViews taken out of recycledViews, and new
 * ones are inflated only when the pool runs out.
 */
package app.framework.common.ui.search.result

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.core.view.children
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.reader_group.extra.ViewAllClickListener
import com.bumptech.glide.request.RequestOptions
import com.cozyread.app.R
import app.search.entity.SearchBook
import image.ImageOptions
import java.util.Objects
import app.ui.binding.SearchItemBookBinding

class SearchResultItem(context: Context) : FrameLayout(context) {

    /**
     * Inflated on first access and attached to this frame, so the first bindBook call creates the
     * child views.
     */
    private val binding: SearchItemBookBinding by lazy {
        SearchItemBookBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var book: SearchBook

    var listener: ((SearchBook, Int) -> Unit)? = null
    var flItemClick: ((String?, String?) -> Unit)? = null
    @JvmField var itemPosition = 0
    var visibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null

    /**
     * Pool of tag views taken out of tagsLayout on an earlier bind. It survives across binds and
     * is filled before removeAllViews so those views can be re-added.
     */
    @JvmField val recycledViews = ArrayDeque<View>()

    fun dumpDebugInfo() {
        // Evaluated for debugging only; the results are unused.
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    @SuppressLint("SetTextI18n")
    fun handleAction(action: Int) {
        // Codes 5 and 6 are the only ones that notify visibleChangeListener, passing true for 5
        // and false for 6 along with the current book.
        when (action) {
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
                Objects.toString(binding.root)
            }

            4 -> {
                Objects.toString(binding.root)
            }

            5 -> {
                visibleChangeListener?.invoke(true, book)
                Objects.toString(binding.root)
            }

            6 -> {
                visibleChangeListener?.invoke(false, book)
                Objects.toString(binding.root)
            }

            else -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindBook() = binding.run {
        name.text = book.name
        description.text = book.intro
        // Formats with the default locale, so a score of 8 shows as "8.0" or "8,0" depending on
        // the locale. A score of zero or below hides the label.
        score.text = "%.1f".format(book.bookScore)
        score.visibility = if (book.bookScore <= 0f) View.GONE else View.VISIBLE
        // Only status 2 gets the label text and the filled background. Any other status clears
        // both, so a reused row shows nothing stale.
        state.text = if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        state.setBackgroundResource(
            if (book.status == 2) R.drawable.bg_btn_solid_4d000_6
            else android.R.color.transparent
        )
        // Glide shows place_holder_cover while the cover loads and default_cover if loading fails.
        Glide.with(cover)
            .load(book.cover?.url)
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(ImageOptions.defaultTransition())
            .into(cover)

        setOnClickListener(CommentDialogClickListener(this@SearchResultItem, 23))

        val layout = tagsLayout
        // Blank tags hide the row and end bindBook early, which leaves the previous tag views
        // inside the hidden layout.
        val tags = if (book.tags.isNotBlank()) {
            layout.visibility = View.VISIBLE
            book.tags.split(",")
        } else {
            layout.visibility = View.GONE
            return@run
        }
        // Keep the current tag views for reuse before rebuilding the row
        val child = layout.children
        recycledViews.addAll(child.toList())
        layout.removeAllViews()
        tags.forEachIndexed { _, tag ->
            if (tag.isNotBlank() && layout.childCount <= 4) {
                // Takes the oldest pooled view first and inflates only when the pool is empty. A
                // new view is not attached here (false) because addView attaches it next.
                val tagView = recycledViews.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context)
                    .inflate(R.layout.ranking_item_book_tab, layout, false) as TextView
                tagView.text = tag
                tagView.setOnClickListener(ViewAllClickListener(1, this@SearchResultItem, tag))
                layout.addView(tagView)
            }
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
