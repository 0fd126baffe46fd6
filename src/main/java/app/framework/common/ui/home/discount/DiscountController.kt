/*
 * Epoxy controller that keeps the accumulated book list and rebuilds its models from it: one row
 * per book, then at most one footer for the load-more state. setBooks replaces the list, addBooks
 * appends a page and clears the footer flags, and each show method sets one flag and rebuilds. Row
 * clicks reach the optional listener with only the book id filled in.
 */
package app.framework.common.ui.home.discount

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import app.framework.common.ui.home.more.BookMoreListItemModel
import com.airbnb.epoxy.TypedEpoxyController
import app.model.Book

class DiscountController : TypedEpoxyController<List<Book>>() {
    private var bookItemClickedListener: ((String, String?, String?, Int?) -> Unit)? = null
    private val totalBooks = ArrayList<Book>()

    var showLoadMore = false
    private var showLoadMoreFailed = false
    private var showLoadMoreEnded = false

    fun hasBooks() = totalBooks.isNotEmpty()

    fun setBooks(books: List<Book>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<Book>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun setOnBookItemClickedListener(listener: ((String, String?, String?, Int?) -> Unit)?) {
        this.bookItemClickedListener = listener
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    /**
     * Only clears the flags and does not rebuild; the footer goes away on the next setData, as
     * addBooks does straight after.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreFailed = false
        showLoadMoreEnded = false
    }

    override fun buildModels(data: List<Book>) {
        var idx = 0
        data.forEach {
            val model = BookMoreListItemModel().apply {
                idString("bookMoreListItem ${it.bookId}")
                book(it)
                // The second argument reads idx and the third post-increments it, so both
                // positions are 0 for the first book and 1 for the second.
                sensorData(ItemSensorData(it.bookId.toString(), idx, idx++))
                listener { book, _ ->
                    bookItemClickedListener?.invoke(book.bookId.toString(), null, null, null)
                }
            }
            add(model)
        }
        when {
            showLoadMoreEnded -> add(LoadMoreEndedItemModel().apply { withLoadMoreEndedId() })
            showLoadMoreFailed -> add(LoadMoreFailedItemModel().apply { withLoadMoreFailedId() })
            showLoadMore -> add(LoadMoreViewItemModel().apply { withLoadMoreViewId() })
        }
    }

    companion object {
        const val TAG = "DiscountController"
    }
}
