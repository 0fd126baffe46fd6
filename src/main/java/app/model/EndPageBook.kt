/*
 * Value record of a book's listing data plus a list of chapter contents. Every constructor field
 * takes part in the generated equals, hashCode, copy and toString.
 */
package app.model

data class EndPageBook(
    val bookId: Int,
    val wordCount: Int,
    val label: String,
    val status: Int,
    val subclassId: Int,
    val authorName: String,
    val shortIntro: String,
    val sectionId: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val name: String,
    val bookAddonIcon: String,
    val intro: String,
    val subclassName: String,
    val readNumber: Int,
    val cover: BookCover?,
    val totalRows: Int,
    val posId: Int,
    val continueChapterId: Int,
    val badgeText: String,
    val recommendText: String,
    val chapters: List<EndPageChapterContent>,
    val score: Float,
    val totalPv: String
){
    /**
     * Declared in the body, so equality, hashCode and toString ignore it, and copy() leaves it at
     * false.
     */
    var enabled: Boolean = false
}
