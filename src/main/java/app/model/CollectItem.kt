/*
 * Carries one collected book as a flat record of ids, names, tag strings, status codes, cover,
 * score and view count, with a hand-written toString.
 */
package app.model

data class CollectItem(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,
    val tags: String,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: BookCover?,
    val score: Float,
    val bookTag: String,
    val vipBookLabel: Int,
    val totalPv: String,
) {
    /**
     * Replaces the generated data class toString; it lists every constructor field in declaration
     * order, and the cover prints through BookCover's own toString, or as null.
     */
    override fun toString(): String =
        "ShelfRecentCollectBook(" +
                "id=$id, " +
                "sectionId=$sectionId, " +
                "userId=$userId, " +
                "name=$name, " +
                "tags=$tags, " +
                "status=$status, " +
                "className=$className, " +
                "subclassName=$subclassName, " +
                "cover=$cover, " +
                "score=$score, " +
                "bookTag=$bookTag, " +
                "vipBookLabel=$vipBookLabel, " +
                "totalPv=$totalPv" +
                ")"
}
