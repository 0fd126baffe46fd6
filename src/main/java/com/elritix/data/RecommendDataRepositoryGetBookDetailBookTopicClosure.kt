/*
 * Converts each BookTopicModel into a BookTopic with the shared map mapper, keeping list order; an
 * empty list gives an empty list.
 */
package com.elritix.data

import app.mapper.map as mapBookTopic
import app.model.BookTopic
import com.elritix.data.network.model.BookTopicModel

internal object RecommendDataRepositoryGetBookDetailBookTopicClosure : (List<BookTopicModel>) -> List<BookTopic> {
    override fun invoke(list: List<BookTopicModel>): List<BookTopic> {
        return list.map { b -> b.mapBookTopic() }
    }
}
