/*
 * Builds a BookTopicList from its network model. The optional book selection and each book's cover
 * go through app.mapper.map, which is imported under two aliases and chosen by receiver type.
 * Every other TopicBook field is copied straight across.
 */
package com.elritix.data

import app.mapper.map as mapBookTopic
import app.model.BookTopicList
import app.model.TopicBook
import app.mapper.map as mapCover
import com.elritix.data.network.model.BookTopicListModel

internal object RecommendDataRepositoryGetBookTopicListClosure : (BookTopicListModel) -> BookTopicList {
    override fun invoke(topicList: BookTopicListModel): BookTopicList {

        // A null bookSelection stays null instead of failing; a present one is converted by the
        // mapper.
        val bookSelection = topicList.bookSelection?.let { it.mapBookTopic() }

        // Each book keeps its fields in order; the cover goes through mapCover only when present,
        // otherwise it is null.
        val bookList = topicList.bookList.map {
            TopicBook(
                it.id,
                it.topicId,
                it.bookId,
                it.topicBookName,
                it.classId,
                it.intro,
                it.shortIntro,
                it.sequence,
                it.label,
                it.name,
                it.className,
                it.bookSubclass,
                it.status,
                it.wordCount,
                it.cover?.let { cover -> cover.mapCover() },
                it.voteNumber,
                it.readNumber,
                it.userNum
            )
        }
        // The selection and the book list are built independently, so either may be null or empty
        // without affecting the other.
        return BookTopicList(bookSelection, bookList)
    }
}
