/*
 * Removes the bookmark at each given position within one chapter of the view model's current book,
 * as an Rx Action run when subscribed.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Action

class PositionSaveTask(
    private val positions: Set<Int>,
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int
) : Action {

    override fun run() {
        positions
            .forEach {
                val bookId = viewModel.bookId
                viewModel.bookmarkRepository.removeBookmarks(it, chapterId, bookId)
            }
    }

}
