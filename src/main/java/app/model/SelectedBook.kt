/*
 * Holds display data for one selected entry, including image size, ad fields, read and like
 * counts, and an optional BookCover.
 */
package app.model

/**
 * Selected
 */
data class SelectedBook(
    val type: String,
    val bookId: String,
    val desc: String,
    val title: String,
    val sectionType: Int,
    val cover: String,
    val width: Int,
    val height: Int,
    val subclassName: String,
    val adType: String,
    val adLink: String,
    val readNum: Int,
    val like: Int,
    val bookCover: BookCover?
) {
    /**
     * Replaces the generated toString so the output is labelled Selected, not SelectedBook, and
     * lists all fourteen fields in declaration order.
     */
    override fun toString(): String =
        "Selected(type=$type, bookId=$bookId, desc=$desc, title=$title, sectionType=$sectionType" +
            ", cover=$cover, width=$width, height=$height, subclassName=$subclassName, adType=$adType" +
            ", adLink=$adLink, readNum=$readNum, like=$like, bookCover=$bookCover)"
}
