/*
 * Tag name with its book count. The overridden toString prints the prefix TagItem rather than the
 * class name.
 */
package app.model

data class TagItem2(
    val tagName: String,
    val bookNum: Int
) {
    override fun toString(): String = "TagItem(tagName=$tagName, bookNum=$bookNum)"
}
