package app.model

/**
 * Prices are plain Int fields and discount is a separate Float; nothing here keeps them consistent
 * with each other or with discountText.
 */
data class ChapterSubscribeInfo(
    // Chapter ID
    val id: Int,

    // Chapter title
    val title: String,

    // Real price
    val realPrice: Int,

    // Chapter content
    val content: String,

    val readTips: String,

    // Type
    val type: Int,

    // New book
    val isNewBook: Boolean,

    // Original price
    val originPrice: Int,

    // Discount price
    val discountPrice: Int,

    // Dedicated premium
    val dedicatedPremium: Int,

    // Discount rate
    val discount: Float,

    // Discount text
    val discountText: String,
)
