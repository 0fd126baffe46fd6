/*
 * Groups a list of genres under a single title string, with no defaults.
 */
package app.model

data class NewGenreGroup(
    val item: List<Genre>,
    val title: String
)
