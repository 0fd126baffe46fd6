/*
 * Ignores the incoming Message and returns the result of BookService.fetchDefaultBooks unchanged.
 */
package group.deny.app.data.job

import app.model.Message
import app.remote.BookService
import result.ChapterResult

internal class BookHistoryPullJobRunJobThrowableClosure2(private val repository: BookService) :
    Function1<Message, ChapterResult<Set<Int>>> {
    override fun invoke(it: Message): ChapterResult<Set<Int>> =
        repository.fetchDefaultBooks()
}
