package app.framework.common.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import androidx.core.view.children
import androidx.core.view.isVisible
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatchListener
import app.ui.binding.SearchBookItemBinding2
import com.cozyread.app.R
import image.ImageOptions
import app.search.entity.SearchBook

/**
 * A custom layout for a single item in a list of search results.
 *
 * This class is responsible for:
 * - Inflating its own layout.
 * - Binding a [SearchBook] object to its UI elements.
 * - Handling UI updates based on the book's data (e.g., cover, title, description).
 * - Feeding back events (e.g., item clicks, visibility changes) to listeners.
 */
class TagListItem(context: Context) : FrameLayout(context, null, 0) {

  /**
   * Callback receiving the bound book instance.
   */
  var listener: ((SearchBook) -> Unit)? = null

  /**
   * Callback fired when the item's visibility state changes.
   * Provides a boolean indicating if the item is now visible and the book instance.
   */
  var visibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null

  var flItemClick: ((String, String) -> Unit)? = null

  /**
   * The general states of the TagListItem.
   */
  companion object {
    const val DEFAULT_STATE = 0
  }

  /**
   * Reads the binding's root and this item's identity hash; the first call inflates the layout.
   */
  fun debugDump() {
    binding.root.toString()
    System.identityHashCode(this)
  }
  /**
   * Handles custom events dispatched from an associated [EpoxyModel].
   * @param event An integer representing the event type.
   */
  fun dispatchEvent(event: Int) {
    // Reading binding.root makes sure the layout is inflated.
    when (event) {
      // Event 0 reads the view's root view, not the binding, so it does not inflate the layout.
      0 -> rootView.toString()
      1 -> {
        binding.root.toString()
      }
      2 -> binding.root.toString()
      3 -> {
        binding.root.toString()
      }
      4 -> binding.root.toString()
      5 -> {
        // Events 5 and 6 report visible and hidden; they need book to be set, or the lateinit read
        // throws.
        visibleChangeListener?.invoke(true, book)
        binding.root.toString()
      }
      6 -> {
        visibleChangeListener?.invoke(false, book)
        binding.root.toString()
      }
    }
  }
  /**
   * Binds the [SearchBook] data to the UI elements.
   */
  fun bindBook() {
    binding.searchItemBookName.text = book.name
    binding.searchItemBookIntro.text = book.intro
    // The score is hidden when zero or below, but its text is still set.
    binding.bookScore.isVisible = book.bookScore > 0f
    binding.bookScore.text = String.format("%.1f", book.bookScore)
    // Status 2 gets the completed label and background; any other status clears both, so a
    // recycled view shows no stale label.
    binding.searchItemBookState.text =
      if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
    binding.searchItemBookState.setBackgroundResource(
      if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent
    )
    Glide.with(binding.searchItemBookCover).load(book.cover?.url)
      .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
      .transition(ImageOptions.crossFade()).into(binding.searchItemBookCover)
    // Click index 9 identifies the whole-item click to the dispatcher.
    setOnClickListener(ClickDispatchListener(this, 9))
    binding.searchItemBookFl.run {
      if (book.tags.isNotBlank()) {
        isVisible = true
        val tags = book.tags.split(",")
        // Existing tag views are kept for reuse before clearing, so rebinding a recycled item does
        // not inflate new views each time.
        recycledViews.addAll(children)
        removeAllViews()
        tags.forEachIndexed { tagIndex, tagText ->
          if (tagText.isNotBlank() && childCount <= 4) {
            // Reuses a previously removed view when one is left, otherwise inflates a new one
            // without attaching it.
            val tagView = recycledViews.removeLastOrNull() as TextView?
              ?: LayoutInflater.from(this@TagListItem.context)
                .inflate(R.layout.ranking_item_book_tab, this@run, false) as TextView
            tagView.text = tagText
            // Tag click index 1 identifies a tag click to the listener.
            tagView.setOnClickListener { flItemClick?.invoke(tagText, book.sectionId.toString()) }
            addView(tagView)
          }
        }
      } else {
        isVisible = false
      }
    }
  }

  /**
   * Pool of tag views taken off the flow layout, reused on the next bind.
   */
  private val recycledViews = ArrayDeque<View>()
  /**
   * Lazy-initialized binding instance for the item's layout.
   */
  private val binding by lazy {
    // Attaches to this layout on first access, so the first read of binding inflates it.
    SearchBookItemBinding2.inflate(LayoutInflater.from(context), this, true)
  }
  /**
   * The [SearchBook] object currently bound to this item.
   */
  lateinit var book: SearchBook
}
