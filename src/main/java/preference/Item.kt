/*
 * Describes one selectable tag with its section, type, value and selection flag.
 */
package preference

data class Item(
    val isSelect: Int,
    val sectionId: Int,
    val tagTitle: String,
    val tagType: Int,
    val tagValue: String,
)
