/*
 * When run, stores one bookmark for the view model's book, with the chapter, paragraph range,
 * title and description given at construction. It stamps the bookmark with the run time and the
 * current user.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import app.book.BookmarkEntity
import io.reactivex.functions.Action

class ReadRecordInserter(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val startPos: Int,
    private val endPos: Int,
    private val chapterTitle: String,
    private val markDesc: String
) : Action {
    override fun run() {
        viewModel.chapterRepository.insertBookmark(
            BookmarkEntity(
                bookId = viewModel.bookId,
                chapterId = chapterId,
                chapterTitle = chapterTitle,
                startParagraph = startPos,
                endParagraph = endPos,
                markDesc = markDesc,
                updateTime = System.currentTimeMillis(),
                userId = RepositoryProvider.currentUserId()
            )
        )
    }
}
