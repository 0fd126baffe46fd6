/*
 * Describes one book in a ranking, with its cover, counts, score and rank grouping.
 */
package app.model

data class RankBook(
    val bookId: Int,
    val sectionId: Int,
    @JvmField
    val name: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val category: String,
    val bookCover: BookCover?,
    val subCategory: String,
    val bookTags: String,
    val shortIntro: String,
    val authorName: String,
    val score: Double,
    val totalPv: String,
    val vipBookLabel: Int,
    val dataId: String,
    val rankGroupId: Int,
    val rankType: String
)
