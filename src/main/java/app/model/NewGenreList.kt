/*
 * Wraps a list of NewGenreGroup entries in one holder object.
 */
package app.model

data class NewGenreList(
    val list: List<NewGenreGroup>,
)
