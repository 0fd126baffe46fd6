/*
 * Holds the vert and horz image strings; each defaults to empty but may also be null.
 */
package app.book

data class ImageEntity(
    val vert: String? = "",
    val horz: String? = ""
)
