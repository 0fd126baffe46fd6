/*
 * When the comment position changes, the cached count for that paragraph index in the chapter's
 * map goes down by one, or the entry is dropped. The updated map is then saved through the
 * repository, ViewModelRunnable runs on completion, and the subscription is kept in the view
 * model's disposables.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.dialog.comment.CommentPositionListener

class CommentLikeListener(
    val fragment: WelvaNoFragment
) : CommentPositionListener {
    override fun onPositionChanged(chapterId: Int, currentIndex: Int) {
        val model = fragment.vm
        val likes = model.commentLikeCache.get(chapterId)
        if (likes != null) {
            val count = likes[currentIndex.toString()]
            // A count of 1, or no entry at all, removes the key instead of storing 0, so 3 becomes
            // 2 but 1 disappears.
            if (count != null && count != 1) {
                likes[currentIndex.toString()] = count - 1
            } else {
                likes.remove(currentIndex.toString())
            }
            val disposable = model.repository.saveParagraphCommentCounts(model.bookId, chapterId, likes)
                .doOnComplete(ViewModelRunnable(model, chapterId))
                .subscribe()
            model.disposables.add(disposable)
        }
    }
}
