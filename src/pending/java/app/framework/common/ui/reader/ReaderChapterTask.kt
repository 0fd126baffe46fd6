package app.framework.common.ui.reader

/**
 * Runs fetchChapter for the given chapter id when the task fires.
 */
class ReaderChapterTask(val viewModel: BookReaderViewModel, val id: Int) : nd.a_2 {
    override fun run() {
        viewModel.fetchChapter(id)
    }
}
