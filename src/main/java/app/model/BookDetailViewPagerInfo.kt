/*
 * Groups a book id, a rank type and three nullable book lists, each defaulting to a new empty
 * mutable list.
 */
package app.model

data class BookDetailViewPagerInfo(
    val bookId:String?="",
    val rankType: String="",
    val rankBook: MutableList<RankBook>? = ArrayList(),
    val recommendBook: MutableList<Book>? = ArrayList(),
    val topBooks: MutableList<BookDetailTopBook>? = ArrayList()
)
