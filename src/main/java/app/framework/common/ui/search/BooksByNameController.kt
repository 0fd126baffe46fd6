/*
 * Turns a list of search results into an Epoxy list with one row per book, a footer naming the
 * query, and a spacer when results exist. Callers feed it through setCurData, which records the
 * query and triggers buildModels via setData, or through clearData, which empties the list. Row
 * clicks go to the registered listener.
 */
package app.framework.common.ui.search

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.search.entity.SearchBook
import com.airbnb.epoxy.TypedEpoxyController

class BooksByNameController : TypedEpoxyController<List<SearchBook>>() {

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private var bookName = ""

    /**
     * While true, buildModels adds nothing at all, not even the footer. It starts true, so the
     * list stays empty until setCurData runs.
     */
    private var clearData = true

    private fun onItemClicked(type: Int, data: Any? = null, extra: String? = null) {

        epoxyOnItemClickListener?.onClick(type, data, extra)
    }

    fun clearData() {

        clearData = true
        setData(emptyList())
    }

    fun setCurData(bookName: String, data: List<SearchBook>) {

        // The flag and query must be set before setData, because the rebuild it requests reads
        // both.
        clearData = false

        this.bookName = bookName
        setData(data)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    override fun buildModels(data: List<SearchBook>?) {

        if (clearData)
            return

        data?.forEach { book ->
            SearchBookByNameItem_()
                .apply {
                    // Ids come from bookId, so each book keeps a stable identity across rebuilds
                    // for diffing.
                    this.setItemId("searchBookByNameItem ${book.bookId}")
                    book(book)
                    // The controller's query, not the model's own (still unset) bookName.
                    setBookName(this@BooksByNameController.bookName)
                    // A click reports type 1 with the book's name as data and no extra.
                    bookSelectListener { book ->

                        onItemClicked(1, book.name)
                    }
                }
                .also { add(it) }
        }

        // The footer names the query and links to more help, with or without results.
        SearchBookFooterItem_()
            .apply {
                id("searchBookFooterItem")
                bookName = this@BooksByNameController.bookName
            }
            .also { add(it) }

        // The trailing spacer is only added when there are results
        if (data == null || data.isEmpty())
            return

        SearchBookSpaceItemModel()
            .apply {
                useSearchBookSpaceId()
            }
            .also { add(it) }
    }
}
