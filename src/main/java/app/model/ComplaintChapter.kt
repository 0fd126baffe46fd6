/*
 * Wraps a ComplaintChapterData payload together with an integer code and a desc string.
 */
package app.model

data class ComplaintChapter(
    val code: Int,
    val desc: String,
    val data: ComplaintChapterData
)
