/*
 * Holds an author's avatar, name, user id, fan count and home link; followed defaults to true when
 * omitted.
 */
package app.model

data class Author(
    val authorAvatar: String,
    val authorName: String,
    val userId: Int,
    val fansNumber: Int,
    val authorHomeLink:String,
    val followed: Boolean = true
)
