/*
 * Pairs a topic, which may be null, with its non-null book list.
 */
package app.model

data class BookTopicList(
    val bookTopic: BookTopic?,
    val bookList: List<TopicBook>
)
