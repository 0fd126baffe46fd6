/*
 * Removes the bookmarks at each given position in one chapter of the current book, converting
 * every position Number to Int.
 */
package app.framework.common.ui.reader_group

import io.reactivex.functions.Action

class ReadPositionsRunnable(
    val positions: Set<Number>,
    val viewModel: BookReaderViewModel,
    val chapterId: Int,
) : Action {
    override fun run() {
        for (number in positions) {
            viewModel.bookmarkRepository.removeBookmarks(number.toInt(), chapterId, viewModel.bookId)
        }
    }
}
