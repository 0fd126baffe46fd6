/*
 * Keeps a growing list of books plus three footer flags and rebuilds the Epoxy list from them
 * through setData. addBooks appends and clears the flags, setBooks replaces the list, and each
 * showLoadMore* call sets one flag and rebuilds. buildModels emits one item per book, then at most
 * one footer. Click callbacks are read when a click happens, so they can be set after models are
 * built.
 */
package app.framework.common.ui.home.tag

import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import com.airbnb.epoxy.TypedEpoxyController
import app.search.entity.SearchBook

/**
 * A controller for displaying [SearchBook] items in an Epoxy list.
 *
 * This controller is responsible for building the list of book items to be displayed in the UI,
 * handling dynamic state changes for loading, and forwarding book and tag click events.
 */
class TagListController : TypedEpoxyController<List<SearchBook>>() {

    companion object {
        const val TAG: String = "TagListController"
    }

    /**
     * Listener for book item clicks.
     */
    private var bookItemClickedListener: ((String?, String?, String?, Int?) -> Unit)? = null


    var mFlItemClick: ((String, String) -> Unit)? = null




    /**
     * Flags are cleared before setData, so a footer from the previous page disappears once the new
     * page is shown.
     */
    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    /**
     * 重置 分页 显示状态为 初始状态
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Unlike addBooks, this leaves the footer flags as they were, so any footer already shown
     * stays.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun setOnBookItemClickedListener(bookItemClickedListener: ((String?, String?, String?, Int?) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    var showLoadMore: Boolean = false

    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false

    /**
     * Flags are only cleared by resetLoadMoreState or addBooks, so this footer stays across later
     * rebuilds until then.
     */
    fun showLoadMore() {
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

    private val totalBooks: MutableList<SearchBook> = ArrayList()

    override fun buildModels(data: List<SearchBook>) {

        // Model ids come from bookId, so each book needs a distinct bookId for Epoxy to tell items
        // apart.
        data.forEachIndexed { index, book ->
            TagListItemModel().apply {
                id("bookMoreListItem ${book.bookId}")
                book(book)
                // Only the book id is passed, as a string; the other three arguments are always
                // null.
                listener { model ->
                    bookItemClickedListener?.invoke(model.bookId.toString(), null, null, null)
                }
                flItemClickListener { tag, section ->
                    mFlItemClick?.invoke(tag, section)
                }
            }.addTo(this)
        }
        // Ended wins over failed, and failed over loading: with ended and loading both set, only
        // the ended footer is shown.
        if (showLoadMoreEnded) {
            val loadMoreEnded = LoadMoreEndedItemModel()
            loadMoreEnded.withLoadMoreEndedId()
            add(loadMoreEnded)
        } else if (showLoadMoreFailed) {
            val loadMoreFailed = LoadMoreFailedItemModel()
            loadMoreFailed.withLoadMoreFailedId()
            add(loadMoreFailed)
        } else if (showLoadMore) {
            val loadMoreView = LoadMoreViewItemModel()
            loadMoreView.withLoadMoreViewId()
            add(loadMoreView)
        }
    }



}
