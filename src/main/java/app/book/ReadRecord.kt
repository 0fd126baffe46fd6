package app.book

/**
 * One shelf operation (op) on a book by a user, kept in shelf_op until it is synced; id is
 * assigned on insert.
 */
data class ReadRecord(
    @JvmField val id: Long? = null,
    @JvmField val bookId: Int,
    @JvmField val uid: Int,
    @JvmField val op: Int,
)
