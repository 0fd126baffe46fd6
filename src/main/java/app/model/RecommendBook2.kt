package app.model

/**
 * One book of the preference recommend list, with the prize or free period it comes with.
 */
data class RecommendBook2(
    val type: Int,
    val bookId: Int,
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int,
    val freeEndTime: Long,
    val freeTimeLimit: Int,
    val bookName: String,
    val cover: BookCover?,
    val score: Float,
    val status: Int,
    val bookStatusName: String,
    val className: String,
    val receiveMethod: Int,
    val receiveStatus: Int
)
