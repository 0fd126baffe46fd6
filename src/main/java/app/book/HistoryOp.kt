package app.book

/**
 * One reading-history operation of a user, kept in history_op until it is synced; id is assigned
 * on insert.
 */
data class HistoryOp(
    @JvmField val id: Long? = null,
    @JvmField val uid: Int,
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val readTime: Int,
)
