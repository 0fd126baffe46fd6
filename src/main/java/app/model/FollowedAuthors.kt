/*
 * Wraps a list of authors, which is empty when constructed without arguments.
 */
package app.model

data class FollowedAuthors(
    val list: List<Author> = emptyList()
)
