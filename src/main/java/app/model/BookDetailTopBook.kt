/*
 * Every field has a default, so BookDetailTopBook() needs no arguments; totalPv is a String.
 */
package app.model

data class BookDetailTopBook(
    val vert: String = "",
    val id:Int = 0,
    val score: Float = 0.0f,
    val totalPv:String = "0",
    val vipBookLabel : Int = 0
)
