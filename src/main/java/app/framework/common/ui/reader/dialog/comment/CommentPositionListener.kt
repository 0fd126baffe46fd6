package app.framework.common.ui.reader.dialog.comment

/**
 * Receives the chapter and the position within it when the position changes.
 */
interface CommentPositionListener {
    fun onPositionChanged(chapterId: Int, chapterPosition: Int)
}

/** Told when a comment is posted on a chapter's paragraph. */
fun interface CommentPostedListener {
    fun onCommentPosted(chapterId: Int, indexOfParagraph: Int)
}
