/*
 * Maps network reward models to domain rewards one element at a time, keeping order. An empty list
 * gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.BookRewardModel
import app.mapper.mapBookReward
import app.model.BookReward

internal object BookDataRepositoryGetBookRewardListClosure : (List<BookRewardModel>) -> List<BookReward> {
    override fun invoke(models: List<BookRewardModel>): List<BookReward> {
        return models.map { it.mapBookReward() }
    }
}
