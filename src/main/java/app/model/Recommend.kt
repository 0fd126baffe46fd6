/*
 * Holds a named, typed group of books; serializing it also serializes every Book.
 */
package app.model

data class Recommend(
    val name: String,
    val data: List<Book>,
    val type: Int,
    val limitTime : Long,
    val id: Int
) : java.io.Serializable
