/*
 * Clears the BookService book cache on each Message it receives, ignoring what the message holds.
 */
package group.deny.app.data.job

import app.model.Message
import app.remote.BookService

internal class BookHistoryPushJobRunJobThrowableClosure2(private val repository: BookService) :
    Function1<Message, Unit> {
    override fun invoke(message: Message) {
        repository.clearBookCache()
    }
}
