/*
 * Lowers by one the stored comment count of one paragraph, then saves that chapter's counts and
 * runs CommentCountSavedAction once the save completes. Counts are looked up by chapter position,
 * then by paragraph index as a string key.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.reader.dialog.comment.CommentPositionListener

class ReaderCommentDeleteListener(private val fragment: ReaderFragment) : CommentPositionListener {

    override fun onPositionChanged(position: Int, index: Int) {
        val viewModel = fragment.bookReaderViewModel()
        val counts = viewModel.paragraphCommentCounts.get(position)
        // Nothing happens if the chapter position has no counts map.
        if (counts != null) {
            val count = counts[index.toString()]
            // A count of 1, or a missing entry, removes the key instead of storing a lower value.
            // For example, 3 becomes 2, while 1 is removed.
            if (count != null && count != 1) {
                counts[index.toString()] = count - 1
            } else {
                counts.remove(index.toString())
            }
            val disposable = viewModel.bookRepository.saveCommentCounts(viewModel.bookId, position, counts)
                    .doOnComplete(CommentCountSavedAction(viewModel, position))
                    .subscribe()
            viewModel.disposables.add(disposable)
        }
    }
}
