/*
 * Describes one book in search results, with its metadata, a nullable cover and a score.
 */
package app.model

/**
 * The score is a Float and totalPv a String, while wordCount is an Int.
 */
data class SearchBook(
    val id:Int,
    val sectionId:Int,
    val name:String,
    val authorName:String,
    val label:String,
    val tags:String,
    val intro:String,
    val bookTag:String,
    val wordCount:Int,
    val status:Int,
    val className:String,
    val subclassName:String,
    val cover: BookCover?,
    val bookScore:Float,
    val totalPv:String,
)
