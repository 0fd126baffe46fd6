/*
 * RxJava Action that, when run, saves the given position as the read position of the view model's
 * book, using fixed mode and offset values.
 */
package app.framework.common.ui.download

import io.reactivex.functions.Action

class DownloadBatchTask(
    private val viewModel: DownloadViewModel,
    private val position: Int
) : Action {

    private val mode = 1
    private val offset = 0

    override fun run() {
        viewModel.bookRepository.saveReadPosition(viewModel.bookId, mode, offset, position)
    }
}
