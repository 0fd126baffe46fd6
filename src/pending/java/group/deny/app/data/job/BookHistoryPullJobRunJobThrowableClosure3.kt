/*
 * Discards the id set it receives and clears the BookService book cache.
 */
package group.deny.app.data.job

import app.remote.BookService

internal class BookHistoryPullJobRunJobThrowableClosure3(private val repository: BookService) :
    Function1<Set<Int>, Unit> {
    override fun invoke(it: Set<Int>) {
        repository.clearBookCache()
    }
}
