/*
 * When run, asks the view model to load paragraph comments for the chapter index given at
 * construction.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Action

class ReaderChapterLoader(
    private val viewModel: BookReaderViewModel,
    private val chapterIndex: Int
) : Action {
    override fun run() {
        viewModel.loadParagraphComments(index = chapterIndex)
    }
}
