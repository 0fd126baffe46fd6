/*
 * An Action that pairs a view model with a book id. Type 0 stores a read position of all zeros for
 * that book through the download-manage repository, and any other type has the reader view model
 * load paragraph comments.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.BookReaderViewModel
import io.reactivex.functions.Action

class ViewModelIdRunnable(
    val viewModel: ViewModel,
    val bookId: Int,
    val actionType: Int
) : Action {

    override fun run() {
        when (actionType) {
            0 -> {
                val downloadManageViewModel = viewModel as DownloadManageViewModel
                // The three values after the book id are all passed as 0.
                downloadManageViewModel.repository.saveReadPosition(
                    bookId,
                    0,
                    0,
                    0
                )
            }

            else -> {
                // Every type other than 0 lands here, so the view model must then be a
                // BookReaderViewModel.
                val bookReaderViewModel = viewModel as BookReaderViewModel
                bookReaderViewModel.loadParagraphComments(bookId)
            }
        }
    }
}
