/*
 * Immutable book record with favourite time, latest chapter, cover and badge; no field has a
 * default, so every value must be passed.
 */
package app.book

data class CloudShelfEntity(
    val bookId: Int,
    val favTime: Long,
    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: ImageEntity?,
    val isGive: Int,
    val badgeText: String,
    val badgeColor: String,
    val bookChapterCounts: Int,
    val status: Int,
    val subclassName: String
)
