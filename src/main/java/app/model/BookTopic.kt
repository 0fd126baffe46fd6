/*
 * Holds one book topic's names, intro, cover, add time, and its book, read and user counts.
 */
package app.model

data class BookTopic(
    val id: Int,
    val topicName: String,
    val shortName: String,
    val intro: String,
    val addTime: String,
    val addTimeSeconds: Int,
    val topicCover: String,
    val bookNum: Int,
    val readNum: Int,
    val userNum: Int
)
