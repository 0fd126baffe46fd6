/*
 * Wraps a single string value, vert.
 */
package app.model

data class BookCover2(
    val vert: String
) {
    /**
     * The printed name is BookCover, not BookCover2.
     */
    override fun toString(): String = "BookCover(vert=$vert)"
}
