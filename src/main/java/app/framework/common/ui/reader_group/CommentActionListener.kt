/*
 * Passes the paragraph and comment counts reported by a comment dialog to the reader view model's
 * chapter-read counter.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.OnValuesChangedListener

class CommentActionListener(private val fragment: WelvaNoFragment) : OnValuesChangedListener {
    override fun onValuesChanged(paragraphCount: Int, commentCount: Int) {
        fragment.bookReaderViewModel.countChapterRead(paragraphCount, commentCount)
    }
}
