package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.dialog.comment.CommentPostedListener

class ChapterChangeListener(
    val fragment: WelvaNoFragment
) : CommentPostedListener {
    override fun onCommentPosted(chapterId: Int, indexOfParagraph: Int) {
        // A comment posted on a paragraph adds one to that paragraph's comment count.
        fragment.vm.countChapterRead(chapterId = chapterId, paragraph = indexOfParagraph)
    }
}
