/*
 * Carries one recommended book with its ids, prize and free-time fields, display text and flags.
 */
package app.model

/**
 * The last five properties default to an empty title, false flags and zero ints, so callers may
 * omit them; cover may be null.
 */
data class BookRecommendItem(
    val type: Int,
    val id: Int,
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int,
    val freeEndTime: Long,
    val freeTimeLimit: Int,
    val name: String,
    val cover: BookCover?,
    val score: Float,
    val status:Int,
    val bookStatusName: String,
    val className: String,
    val receiveMethod: Int,
    val receiveStatus: Int,
    val typeTitle: String = "",
    val added: Boolean = false,
    val clamed: Boolean = false,
    val bindChapter: Int = 0,
    val domainType: Int = 0,
)
