/*
 * Builds the genre list for Epoxy from a running list of books plus at most one footer that shows
 * loading, failure or the end of the list. setBooks replaces the list and addBooks appends a page.
 * Each show method sets its footer flag, and every mutator ends by calling setData, which makes
 * buildModels run. Row taps go out through the book listener with only the id set, and tag taps go
 * to mFlItemClick.
 */
package app.framework.common.ui.genre.more

import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import app.search.entity.SearchBook
import com.airbnb.epoxy.TypedEpoxyController

class GenreMoreController :
    TypedEpoxyController<List<SearchBook>>() {

    /**
     * This list holds every loaded page. setData is always given this list.
     */
    private val totalBooks = mutableListOf<SearchBook>()

    private var bookItemClickedListener: ((bookId: String, position: String?, String?, Int?) -> Unit)? = null

    var mFlItemClick: ((tag: String, position: String) -> Unit)? = null

    var showLoadMore = false
    private var showLoadMoreEnded = false

    private var showLoadMoreFailed = false

    override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { _, book ->

            BookGenreListItemModel().apply {
                // The id is built from bookId, so each book needs a unique id. If the same book
                // appears twice, both rows get the same id.
                setId("bookGenreListItem ${book.bookId}")
                setBook(book)
                // The id is passed as a string, and the other three arguments are always null.
                listener = { it: SearchBook ->
                    bookItemClickedListener?.invoke(it.bookId.toString(), null, null, null)
                }
                setItemClickListener { tag, section ->
                    mFlItemClick?.invoke(tag, section)
                }
            }.addTo(this)
        }
        when {
            showLoadMoreEnded -> {
                add(LoadMoreEndedItemModel().apply { withLoadMoreEndedId() })
            }
            showLoadMoreFailed -> {
                add(LoadMoreFailedItemModel().apply { withLoadMoreFailedId() })
            }
            showLoadMore -> {
                add(LoadMoreViewItemModel().apply { withLoadMoreViewId() })
            }
        }
    }


    fun hasBooks() = totalBooks.isNotEmpty()

    companion object {
        const val TAG = "DiscountController"
    }

    fun setOnBookItemClickedListener(listener: ((bookId: String, position: String?, String?, Int?) -> Unit)?) {
        bookItemClickedListener = listener
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        // Clears every footer flag before showing the new page. setBooks does not clear them, so a
        // replaced list keeps its old footer.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    /**
     * This does not clear the ended or failed flags, and those still take priority until
     * resetLoadMoreState runs.
     */
    fun showLoadMore(){
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

}
