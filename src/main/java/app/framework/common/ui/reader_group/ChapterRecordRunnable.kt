/*
 * When run as an RxJava Action, builds a bookmark from the reader's book id, the stored chapter
 * details, the current time and the user id, and inserts it through the bookmark DAO.
 */
package app.framework.common.ui.reader_group

import app.framework.common.injection.RepositoryProvider
import app.book.BookmarkEntity
import io.reactivex.functions.Action

class ChapterRecordRunnable(
    val viewModel: BookReaderViewModel,
    val chapterId: Int,
    val chapterIndex: Int,
    val position: Int,
    val chapterTitle: String,
    val markDesc: String,
) : Action {
    override fun run() {
        // The timestamp is taken when the action runs, not when it is created.
        viewModel.bookmarkRepository.dataSources.database.databaseHolder.database.bookmarkDao().insert(
            BookmarkEntity(
                viewModel.bookId,
                chapterId,
                position,
                chapterIndex,
                chapterTitle,
                markDesc,
                System.currentTimeMillis(),
                RepositoryProvider.getUserId()
            )
        )
    }
}
