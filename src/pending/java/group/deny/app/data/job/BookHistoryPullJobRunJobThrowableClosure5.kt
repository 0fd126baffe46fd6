/*
 * Turns the id set into a list in the set's iteration order and passes it to fetchBooks with
 * false.
 */
package group.deny.app.data.job

import app.remote.BookService
import result.ChapterResult

internal class BookHistoryPullJobRunJobThrowableClosure5(private val repository: BookService) :
    Function1<Set<Int>, ChapterResult<List<Int>>> {
    override fun invoke(it: Set<Int>): ChapterResult<List<Int>> =
        repository.fetchBooks(it.toList(), false)
}
