package com.elritix.data

import app.mapper.mapBookTopic
import app.model.BookTopicList
import app.model.TopicBook
import com.google.android.play.core.assetpacks.x0_2
import com.elritix.data.network.model.BookTopicListModel

/**
 * Turns a topic list model into the app model, with the selection and each book mapped on their
 * own.
 */
internal object RecommendDataRepositoryGetBookTopicListClosure : (BookTopicListModel) -> BookTopicList {
    override fun invoke(topicList: BookTopicListModel): BookTopicList {

        // The selection is optional; it stays null when the model has none.
        val bookSelection = topicList.bookSelection?.let { mapBookTopic(it) }

        // Each book keeps its fields in order; the cover goes through x0_2.D only when present,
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
                it.cover?.let { cover -> x0_2.D(cover) },
                it.voteNumber,
                it.readNumber,
                it.userNum
            )
        }
        return BookTopicList(bookSelection, bookList)
    }
}
