/*
 * Holds a book's cover, name, subclass and score, and its no-argument constructor supplies blank
 * defaults.
 */
package app.model

data class DedicatedBook (
    val bookCover: String,
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val bookScore: Float,

) {
    constructor() : this("",  0, "", "", 0f)
}
