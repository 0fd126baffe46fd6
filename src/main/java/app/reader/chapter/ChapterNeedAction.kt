package app.reader.chapter

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

/**
 * A chapter that needs the reader to act before it opens; code and desc explain why, and the
 * detail is kept as the state's detail.
 */
data class ChapterNeedAction(
    val bookId: String,
    val chapterId: Int,
    val code: Int,
    val desc: String,
    val chapter: ChapterDetail,
    val hint: ChapterUnlockHint? = null,
    val balance: Balance? = null,
    val preChapterId: Int?,
    val nextChapterId: Int?
) : ChapterState(chapterId, preChapterId, nextChapterId, chapter) {
    override val detail: ChapterDetail get() = chapter

    // The reader's view model reads the unlock data under these names.
    val unlockHint get() = hint
    val errorCode get() = code
    /** What a locked chapter without content shows: the server's word on why it is locked. */
    val previewText get() = desc
}
