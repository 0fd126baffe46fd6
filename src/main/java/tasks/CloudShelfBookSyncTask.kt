package tasks

import app.book.BookLibraryEntity
import app.book.CloudShelfEntity
import com.elritix.data.database.LocalProvider

/**
 * Merges the cloud shelf into the local database for user [uid] (run in one transaction by
 * BookDataRepositoryPullCloudShelfClosure): each book becomes, or updates, the user's library row,
 * and its stored book record takes the cloud's name, chapters and cover. Books with no local
 * record go to [missing], for the caller to fetch. [type] 1 is this merge.
 */
class CloudShelfBookSyncTask(
    private val provider: LocalProvider,
    private val books: List<CloudShelfEntity>,
    private val uid: Int,
    private val missing: MutableSet<Int>,
    type: Int
) : Runnable {

    override fun run() {
        val database = provider.databaseHolder.database
        books.forEachIndexed { index, book ->
            val library = database.progressDao().findOne(uid, book.bookId)
            if (library == null) {
                // Later books of the list get earlier times, so the shelf keeps the cloud's order.
                database.progressDao().insert(
                    BookLibraryEntity(
                        bookId = book.bookId, readTime = System.currentTimeMillis() / 1000 - index, favorite = true,
                        favTime = book.favTime, isGive = book.isGive, uid = uid, badgeText = book.badgeText, badgeColor = book.badgeColor
                    )
                )
            } else if (library.isGive != book.isGive || library.favTime != book.favTime ||
                library.badgeColor != book.badgeColor || library.badgeText != book.badgeText
            ) {
                library.isGive = book.isGive
                library.favorite = true
                library.favTime = book.favTime
                library.badgeText = book.badgeText
                library.badgeColor = book.badgeColor
                database.progressDao().insert(library)
            }
            val record = database.recordSyncer().findById(book.bookId)
            if (record == null) {
                missing.add(book.bookId)
            } else {
                // A newer update with another last chapter marks the book updated; a mark already set stays.
                val updated = book.bookUpdate > record.chapterUpdateTime && book.lastChapterId != record.lastChapterId ||
                    record.bookUpdateState
                database.recordSyncer().save(
                    record.copy(
                        name = book.bookName, chapterCount = book.bookChapterCounts, cover = book.cover,
                        subcategory = book.subclassName, lastChapterId = book.lastChapterId,
                        lastChapterTitle = book.lastChapterTitle, chapterUpdateTime = book.bookUpdate, bookUpdateState = updated
                    )
                )
            }
        }
    }
}
