package com.elritix.data

import app.model.BookTopicList

/** Records every book of the topic list for the current user and passes the list on. */
internal class RecommendDataRepositoryGetBookTopicListClosure2(private val repository: RecommendRepository) :
    (BookTopicList) -> BookTopicList {
    /**
     * The list is returned unchanged; the database call runs once per book, so duplicate book ids
     * are added again.
     */
    override fun invoke(topicList: BookTopicList): BookTopicList {
        return topicList.also {
            it.bookList.forEach { topicBook ->
                repository.context.database.addBook(repository.context.getUserId(), topicBook.bookId)
            }
        }
    }
}
