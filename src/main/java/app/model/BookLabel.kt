/*
 * Pairs a section title with the list of tag items shown under it.
 */
package app.model

data class BookLabel(
    val item: List<TagItem>,
    val title: String
)
