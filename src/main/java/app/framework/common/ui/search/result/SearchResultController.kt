/*
 * Keeps a growing list of search results and turns it into Epoxy models. At most one footer
 * follows the list, chosen from three load-more flags. setBooks replaces the list, addBooks
 * appends to it and clears the flags, and each show method sets one flag. Every one of these
 * passes the same list to setData, which triggers buildModels.
 */
package app.framework.common.ui.search.result

import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import app.search.entity.SearchBook
import com.airbnb.epoxy.TypedEpoxyController

class SearchResultController : TypedEpoxyController<List<SearchBook>>() {

    companion object {
        const val TAG = "SearchResultController"
    }

    /**
     * The same list instance is handed to setData on every rebuild.
     */
    private val totalBooks = mutableListOf<SearchBook>()
    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    /** 输入书籍 **/
    fun setBooks(books: List<SearchBook>) {
        // Unlike addBooks, this leaves the load-more flags as they were, so an earlier footer
        // stays.
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        // Clearing the flags before the rebuild removes the previous page's footer.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /** 显示加载更多 **/
    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)

    }


    fun showLoadMoreEnded() {
        // The other flags are not cleared here; buildModels resolves the conflict by priority.
        showLoadMoreEnded = true
        setData(totalBooks)

    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)

    }

    /** 点击 **/
    var bookItemClickedListener: ((String, Int) -> Unit)? = null
    var mFlItemClick : ((String,String) -> Unit)? = null

    override fun buildModels(data: List<SearchBook>) {
        // The ids come from bookId, so each bookId should appear only once across all appended
        // pages for Epoxy diffing.
        data.forEachIndexed { index, book ->
            SearchResultItemModel()
                .setStringId("searchResultItem ${book.bookId}")
                .setBook(book)
                .setRealPos(index)
                .setListener { clickedBook, position -> bookItemClickedListener?.invoke(clickedBook.bookId.toString(), position) }
                .setItemClickListener { tag, section -> mFlItemClick?.invoke(tag, section) }
                .addTo(this)
        }
        // The footer priority is ended, then failed, then loading. For example, ended and failed
        // both set shows only the ended footer.
        if (showLoadMoreEnded) {
            LoadMoreEndedItemModel()
                .withLoadMoreEndedId()
                .addTo(this)
        } else if (showLoadMoreFailed) {
            LoadMoreFailedItemModel()
                .withLoadMoreFailedId()
                .addTo(this)
        } else if (showLoadMore) {
            LoadMoreViewItemModel()
                .withLoadMoreViewId()
                .addTo(this)
        }
    }
}
