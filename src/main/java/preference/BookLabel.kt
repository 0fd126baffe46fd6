/*
 * Holds a titled group of selectable tag items forming one label section.
 */
package preference

data class BookLabel (
    val item: ArrayList<Item>,
    val title: String,
)
