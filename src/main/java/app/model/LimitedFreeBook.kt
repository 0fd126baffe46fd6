package app.model

/**
 * limitTime and limitEndTime are separate Long fields; nothing here checks that they are ordered
 * or consistent.
 */
data class LimitedFreeBook(
    val id: Int,

    // Limit time
    val limitTime: Long,

    // Book name
    val name: String,

    // Cover URL
    val cover: String,

    // Subcategory name
    val subcategory: String,

    val sectionId: Int,

    // Word count
    val wordCount: Int,

    // Book status
    val status: Int,

    val intro: String,

    // Limit expiration timestamp
    val limitEndTime: Long,

    // Book score
    val score: Float,
)
