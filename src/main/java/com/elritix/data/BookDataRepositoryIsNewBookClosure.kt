package com.elritix.data

import com.elritix.data.network.model.CheckNewBookModel

/**
 * A book counts as new only while it is flagged and its limit time has not passed. For example, a
 * limit of 1700000000 fails once the clock reaches that second.
 */
internal object BookDataRepositoryIsNewBookClosure : Function1<CheckNewBookModel, Boolean> {
    override fun invoke(it: CheckNewBookModel): Boolean {
        // the limit time is compared against the current time in seconds
        return it.isNewBook && it.time > System.currentTimeMillis() / 1000
    }
}
