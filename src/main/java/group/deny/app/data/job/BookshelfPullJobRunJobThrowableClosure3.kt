package group.deny.app.data.job

import app.model.ShelfOp as ShelfOperation
import app.remote.BookService

/**
 * Ignores its list input; it only checks whether ops is empty before calling the repository.
 */
internal class BookshelfPullJobRunJobThrowableClosure3(
    private val ops: List<ShelfOperation>,
    private val repository: BookService
) :
    Function1<List<Int>, Unit> {
    override fun invoke(it: List<Int>) {
        // With no operations, the repository is not touched at all.
        if (ops.isNotEmpty()) {
            // the book of the last operation is the one passed on
            repository.markBookRead(ops.last().bookId)
        }
    }
}
