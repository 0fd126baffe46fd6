/*
 * Holds one free book's cover, score, class, section, update times and limitEndTime; cover may be
 * null.
 */
package app.model

data class FreeBook(
    val bookCover: BookCover2?,
    val bookId: Int,
    val bookName: String,
    val bookScore: Double,
    val bookUpdate: Long,
    val className: String,
    val limitEndTime: Long,
    val sectionId: Int,
    val subclassId: Int,
    val updateTime: Long
)
