/*
 * Turns a list of books found by name into the suggestion list for the typed name, then pushes it
 * to the view model's searchBookNameSubject paired with that name.
 */
package app.framework.common.ui.search.result

import app.search.entity.SearchBook

class SearchBookByNameConsumer(
    private val bookName: String,
    private val viewModel: SearchResultViewModel
) : (List<SearchBook>) -> Unit {

    override fun invoke(books: List<SearchBook>) {
        val mutableList = books.toMutableList()
        // A placeholder book carrying only the typed name goes first. The first-seen
        // de-duplication by name below then keeps it at index 0 and drops any found book with the
        // same name.
        mutableList.add(0, SearchBook(0, 11, bookName, "", "", "", "", "", 0, 0, "", "", null, 0.0f, "0", 0))
        val hashSet = HashSet<String>()
        val results = mutableList.filter { hashSet.add(it.name) }
        val map = results.filterIndexed { index, book -> !(index != 0 && book.name == bookName) }.toMutableList()
        // Drops one item only: the typed name plus five unique hits gives six entries, which this
        // trims to five.
        if (map.size > 5) {
            // remove the last item
            map.removeLast()
        }
        viewModel.searchBookNameSubject.onNext(bookName to map)
    }
}
