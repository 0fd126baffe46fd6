package app.framework.common.ui.reader

import app.model.ChapterUnlock
import com.elritix.data.BookDataRepository

/**
 * A chapter with its unlock answer (chapter2): unlocked with the account's coins when
 * autoSubscribe is set, checked again when it is not yet bought, only previewed when shielded.
 */
internal fun BookDataRepository.getChapterContent(
    bookId: Int, chapterId: Int, autoSubscribe: Boolean, checkPaid: Boolean, shielded: Boolean
) = getBookListFiltered(bookId, chapterId, autoSubscribe, checkPaid, false, shielded)

// BookReaderViewModel reads the unlock answer (ChapterUnlock) under these names.
internal val ChapterUnlock.unlockInfo get() = unlockPrice
internal val ChapterUnlock.newlyUnlocked get() = actualUnlock
internal val ChapterUnlock.chapter get() = content
internal val ChapterUnlock.status get() = code
internal val ChapterUnlock.message get() = desc
internal val ChapterUnlock.price get() = hint
internal val ChapterUnlock.extra get() = balance
