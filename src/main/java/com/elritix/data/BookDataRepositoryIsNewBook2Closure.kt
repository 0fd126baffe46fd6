/*
 * Maps a network CheckNewBookModel to the app's NewBook by copying its fields one to one; only
 * time is renamed, becoming newBookLimitTime.
 */
package com.elritix.data

import app.model.NewBook
import com.elritix.data.network.model.CheckNewBookModel
import kotlin.jvm.functions.Function1

/**
 * Mapper to transform [CheckNewBookModel] to [NewBook].
 */
object BookDataRepositoryIsNewBook2Closure : Function1<CheckNewBookModel, NewBook> {

    override fun invoke(model: CheckNewBookModel): NewBook {
        // apply makes the model the receiver, so the bare names below read its properties, and the
        // return inside exits invoke directly.
        model.apply {
            return NewBook(
                isNewBook = isNewBook,
                newBookLimitTime = time,
                voteNumber = voteNumber,
                fuzzyVoteNumber = fuzzyVoteNumber,
                rewardNum = rewardNum,
                fuzzyRewardNum = fuzzyRewardNum,
                bookMonthTicket = bookMonthTicket
            )
        }
    }
}
