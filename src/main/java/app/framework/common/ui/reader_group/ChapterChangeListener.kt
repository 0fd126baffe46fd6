package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.dialog.comment.CommentPostedListener as OnChapterChangedListener

class ChapterChangeListener(
    val fragment: WelvaNoFragment
) : OnChapterChangedListener {
    override fun onCommentPosted(lastChapterId: Int, readPercent: Int) {
        // Reports the chapter just left, with how far it was read, to the view model.
        fragment.vm.countChapterRead(chapterId = lastChapterId, paragraph = readPercent)
    }
}
