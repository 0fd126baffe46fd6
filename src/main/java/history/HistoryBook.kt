package history

/** A book of the reading history as the search screen lists it: its id, name, subclass and cover. */
data class HistoryBook(
    val bookId: Int,
    val name: String,
    val subclassName: String,
    val coverUrl: String
)
