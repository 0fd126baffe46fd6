/*
 * Groups one author's avatar, name, id, fan count and home link as value-compared data.
 */
package app.search.entity

data class Author(
    val authorAvatar: String,
    val authorName: String,
    val userId: Int,
    val fansNumber: Int,
    val authorHomeLink: String
)
