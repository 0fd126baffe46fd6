/*
 * Chapter id, title and text body, compared by value as a data class.
 */
package app.model

data class EndPageChapterContent(val id: Int, val title: String, val content: String)
