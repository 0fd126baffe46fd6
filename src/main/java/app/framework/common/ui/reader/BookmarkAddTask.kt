package app.framework.common.ui.reader

import io.reactivex.functions.Action

/**
 * Saves a bookmark at the page being read: its position in the chapter, the chapter's place in
 * the catalog, the chapter name and the first lines of the page.
 */
class BookmarkAddTask(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val position: Int,
    private val chapterIndex: Int,
    private val chapterName: String,
    private val paragraph: String
) : Action {
    override fun run() {
        viewModel.bookmarkRepository.addBookmark(viewModel.bookId, chapterId, position, chapterIndex, chapterName, paragraph)
    }
}
