/*
 * Reads a cached Int for the current user and a given source from the repository's core-store
 * cache.
 */
package com.elritix.data

internal class PurchaseDataRepositoryGetTopUpValueClosure(
    private val repository: PurchaseDataRepository,
    private val source: String
) :
    () -> Int? {
    override fun invoke(): Int? {
        // User id and source both form the key, so each user and source pair reads its own entry.
        return repository.coreStore.cache.getInt(
            0,
            "mine_top_up_value_${repository.coreStore.getUserId()}_$source"
        )
    }

}
