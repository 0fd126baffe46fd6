/*
 * Returns the cache's shielded chapter list for the constructor's book id unchanged, including
 * null.
 */
package com.elritix.data

internal class UserDataRepositoryRxBookShieldListClosure(
    private val repository: UserDataRepository,
    private val bookId: Int
) : () -> List<Int>? {
    override fun invoke(): List<Int>? {
        return repository.store.cache.getShieldedChapters(bookId)
    }
}
