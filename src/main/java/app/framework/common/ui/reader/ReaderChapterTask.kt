package app.framework.common.ui.reader

/**
 * Runs loadChapter for the given chapter id when the task fires.
 */
class ReaderChapterTask(val viewModel: BookReaderViewModel, val id: Int) : io.reactivex.functions.Action {
    override fun run() {
        viewModel.loadChapter(0L, id, false)
    }
}
