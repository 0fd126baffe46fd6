/*
 * Holds a list of recommended books together with the separate section titles for dedicated,
 * freelimit, ads freelimit and ordinary groups.
 */
package app.model

data class BookRecommend(
    val list: List<RecommendBook2>,
    val dedicatedBookTitle: String,
    val freelimitBookTitle: String,
    val adsFreelimitBookTitle: String,
    val ordinaryBookTitle: String
)
