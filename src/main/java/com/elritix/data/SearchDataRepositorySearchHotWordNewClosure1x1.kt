/*
 * A consumer of SearchHotModel values that returns nothing; every call ends in an exception,
 * whatever model is passed.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchHotModel

internal class SearchDataRepositorySearchHotWordNewClosure1x1(
    private val repository: RepositoryConstants
) : (SearchHotModel) -> Unit {
    // Always throws a NullPointerException.
    override operator fun invoke(model: SearchHotModel) {
        throw NullPointerException()
    }
}
