/*
 * Describes a recommended book; the cover may be null and totalPv is a string.
 */
package app.model

data class RecommendBook(
    val id: Int,

    val name: String,

    val intro: String,

    val readBookText: String,

    val cover: BookCover?,

    val totalPv:String

)
