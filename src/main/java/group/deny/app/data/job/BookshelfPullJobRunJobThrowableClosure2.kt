/*
 * Turns the incoming id set into an int array and passes it to BookService.getBookIds with the
 * flag true.
 */
package group.deny.app.data.job

import app.remote.BookService
import io.reactivex.Single

internal class BookshelfPullJobRunJobThrowableClosure2(private val repository: BookService) :
    Function1<Set<Int>, Single<List<Int>>> {
    override fun invoke(it: Set<Int>): Single<List<Int>> =
        repository.getBookIds(it.toIntArray(), true)
}
