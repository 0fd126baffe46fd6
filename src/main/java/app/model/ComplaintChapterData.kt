/*
 * Holds the number and shield integers plus a status flag, nested inside ComplaintChapter.
 */
package app.model

data class ComplaintChapterData(
    val number: Int,
    val shield: Int,
    val status: Boolean
)
