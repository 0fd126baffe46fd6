/*
 * Keeps the app's local Room data (shelf entries, cached books, reading and download progress, and
 * the logged-in user) behind one class, so callers never touch the DAOs directly. Most methods are
 * plain blocking calls. bookShelfMigration and updateBookShelfInfo return Singles scheduled on
 * Schedulers.io(), and rxUserIdChanged returns a Flowable. Shelf ordering is shared state:
 * addBookToShelf appends after the highest stored order values, and bookShelfMigration numbers
 * entries from getCount upward. The user-update methods read the current user, change fields,
 * commit, and do nothing when there is no current user.
 */
package com.elritix.data.database

import com.elritix.data.network.model.UserVipOwnerModel
import app.book.BookEntity
import app.book.BookLibraryEntity
import app.book.BookShelfEntity
import app.book.ReadRecord
import app.book.SubscribeIdsEntity
import app.book.UserEntity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Every method reaches its DAO through databaseHolder.database at call time rather than keeping a
 * DAO reference.
 */
class LocalProvider(val databaseHolder: AppDatabase2) {

    /**
     * Writes one ReadRecord through tagDao().insert without reading any existing row first.
     */
    fun saveReadRecord(bookId: Int, chapterId: Int, position: Int) {
        databaseHolder.database.tagDao().insert(ReadRecord(bookId = chapterId, uid = bookId, op = position))
    }

    /** Adds the book to the user's shelf. */
    fun addBook(userId: Int, bookId: Int) {
        // The record row is written before setLevel. Neither step runs in a transaction, so a
        // failure in setLevel leaves the record row in place.
        saveReadRecord(userId, bookId, 1)
        databaseHolder.database.readingStatsDao().setLevel(userId, bookId)
    }

    /**
     * Inserts a shelf row only when findBy finds none for this user and book id; an existing row
     * is left unchanged. A new row is placed after the current highest values. For example,
     * getValue 5f and getRate 3f give order 6f and orderFile 4f.
     */
    fun addBookToShelf(book: BookEntity, userId: Int, folderName: String) {
        // Inside apply, bookId, sectionId and similar names are the book's properties, which is
        // why this@LocalProvider is needed to pass the provider itself.
        book.apply {
            val count = databaseHolder.database.readingStatsDao().findBy(userId, bookId.toString())
            val higherOrderFile = databaseHolder.database.readingStatsDao().getRate(userId)
            val higherOrder = databaseHolder.database.readingStatsDao().getValue(userId)
            // The reorder branch needs count to be non-null and the insert branch needs it to be
            // null, so a single call never does both. If the book is already shelved and getValue
            // returns 10000f, the shelf is reordered; at 9999f for both values nothing happens.
            if (count != null && (higherOrder >= 10000f || higherOrderFile >= 10000f)) {
                databaseHolder.database.runInTransaction(ReorderBookShelfTask(this@LocalProvider, userId))
            }
            if (count == null) {
                databaseHolder.database.readingStatsDao().insert(BookShelfEntity().also {
                    it.userId = userId
                    it.sectionId = sectionId
                    it.bookStatus = status
                    it.bookUpdate = bookUpdateTime
                    it.bookChapters = chapterCount
                    it.lastChapterId = lastChapterId
                    it.lastChapterTitle = lastChapterTitle
                    it.bookId = bookId
                    it.bookName = name
                    it.subClassName = subcategory
                    it.cover = cover
                    it.folderName = folderName
                    // tId holds the book id as a string, the same form used in the findBy lookup
                    // above.
                    it.tId = bookId.toString()
                    it.orderFile = higherOrderFile + 1
                    it.order = higherOrder + 1
                    it.isGive = 0
                    // The timestamp is in seconds, like the bookUpdateTime values written by
                    // saveBook.
                    it.createTime = System.currentTimeMillis() / 1000
                    it.bookUpdateState = false
                })
            }
        }
    }

    /**
     * Builds and renumbers a shelf list by matching the caller's list against noteDao().findByUser
     * rows on bookId; it writes nothing to the database. Because of Single.defer, the DAO reads
     * run only on subscription.
     */
    fun bookShelfMigration(userId: Int, list: ArrayList<BookShelfEntity>): Single<List<BookShelfEntity>> = Single.defer<List<BookShelfEntity>> {
        val extendBooks = databaseHolder.database.noteDao().findByUser(userId)

        val update = ArrayList<BookShelfEntity>()

        // For books present on both sides, the entry is rebuilt from the cached row, so cached
        // values win over the caller's entry.
        val exist = extendBooks.filter { book -> list.any { book.bookId == it.bookId } }
                .map {
                    it.run {
                        // Whatever order values are set here are overwritten by the renumbering
                        // step below.
                        BookShelfEntity(userId, this.book.sectionId,
                                this.book.status,
                                this.book.bookUpdateTime,
                                this.book.chapterCount,
                                this.book.lastChapterId,
                                this.book.lastChapterTitle,
                                this.chapterId,
                                this.bookId,
                                this.book.name,
                                this.book.subcategory,
                                this.book.cover,
                                this.badgeText,
                                this.badgeColor,
                                this.bookId.toString(),
                                "",
                                0f,
                                0f,
                                0,
                                this.favTime,
                                this.book.bookUpdateState)
                    }
                }

        //书架列表里有但是缓存表里不存在的书籍
        val remove = list.filter { folder -> !extendBooks.any { it.bookId == folder.bookId } }

        //缓存表里有但是书架列表里不存在的书籍
        val insert = extendBooks.filter { book -> !list.any { it.bookId == book.bookId } }
                .map {
                    it.run {
                        // The argument list is the same as the one used for exist, so both kinds
                        // of entries have the same shape.
                        BookShelfEntity(userId, this.book.sectionId,
                                this.book.status,
                                this.book.bookUpdateTime,
                                this.book.chapterCount,
                                this.book.lastChapterId,
                                this.book.lastChapterTitle,
                                this.chapterId,
                                this.bookId,
                                this.book.name,
                                this.book.subcategory,
                                this.book.cover,
                                this.badgeText,
                                this.badgeColor,
                                this.bookId.toString(),
                                "",
                                0f,
                                0f,
                                0,
                                this.favTime,
                                this.book.bookUpdateState)
                    }
                }

        // The addAll order fixes the final order: cache-only rows, then list-only rows, then
        // shared rows. For list {A,B} and cache {B,C}, the result is [C, A, B].
        update.addAll(insert)
        update.addAll(remove)
        update.addAll(exist)

        // A null count starts numbering at 0.
        val position = databaseHolder.database.readingStatsDao().getCount(userId) ?: 0

        // With position 3 and three entries, both orderFile and order become 3f, 4f and 5f. The
        // list-only entries are the caller's own objects, so their fields are changed in place.
        Single.just(update)
                .map<List<BookShelfEntity>> {
                    update.forEachIndexed { index, t ->
                        t.orderFile = (position + index).toFloat()
                        t.order = (position + index).toFloat()
                    }
                    update
                }
                .subscribeOn(Schedulers.io())
    }.subscribeOn(Schedulers.io())

    /**
     * Passes skuId and the nullable extra straight to keyValueDao().deleteEntry and does nothing
     * else.
     */
    fun saveSkuInfo(skuId: String, extra: String?) {
        databaseHolder.database.keyValueDao().deleteEntry(skuId, extra)
    }

    /**
     * Never returns null. When no row exists, it returns a fresh BookLibraryEntity(bookId), which
     * is not saved.
     */
    fun getChapterInfo(userId: Int, bookId: Int): BookLibraryEntity {
        return databaseHolder.database.progressDao().findOne(userId, bookId)
                ?: BookLibraryEntity(bookId)
    }

    /**
     * Returns an empty string when no title is stored.
     */
    fun getBookName(bookId: Int): String {
        return databaseHolder.database.readingStatsDao().getTitle(bookId)
                ?: ""
    }

    /**
     * Because of distinctUntilChanged, consecutive emissions carrying the same uid reach
     * subscribers only once.
     */
    fun rxUserIdChanged(): Flowable<Int> {
        return databaseHolder.database.stateMachine().observeLoggedInUser()
                .map { it.uid }
                .distinctUntilChanged()
    }

    /**
     * The six calls are not wrapped in a transaction, so a failure partway leaves the earlier
     * steps applied. clearAll() runs after the per-user removal and is not limited to user.uid.
     */
    fun deleteUser(user: UserEntity) {
        databaseHolder.database.apply {
            stateMachine().process(user)
            progressDao().removeById(user.uid)
            progressDao().clearAll()
            tagDao().assignUid(user.uid)
            shelfDao().removeById(user.uid)
            bookmarkDao().removeById(user.uid)
        }
    }

    fun saveBook(book: BookEntity): BookEntity {
        databaseHolder.database.apply {
            val findById = recordSyncer().findById(book.bookId)
            if (findById == null) {
                recordSyncer().save(book.copy(bookUpdateTime = System.currentTimeMillis() / 1000))
                return book
            } else {
                if (book.chapterUpdateTime == findById.chapterUpdateTime && book.copyright == findById.copyright) {
                    recordSyncer().save(book.copy(bookUpdateTime = System.currentTimeMillis() / 1000))
                    return findById
                } else {
                    // && binds tighter than ||, so the flag is true when the chapters are newer
                    // and lastChapterId differs, or when the stored flag is already true. Example:
                    // stored time 100, lastChapterId 5; incoming time 120 with id 6 gives true,
                    // and incoming 120 with id 5 gives the stored flag.
                    val bookUpdate = book.chapterUpdateTime > findById.chapterUpdateTime && book.lastChapterId != findById.lastChapterId || findById.bookUpdateState
                    // chapterLatestUpdate is kept from the stored row, not from the incoming book.
                    val bookEntity = book.copy(bookUpdateTime = System.currentTimeMillis() / 1000, chapterLatestUpdate = findById.chapterLatestUpdate, bookUpdateState = bookUpdate)
                    recordSyncer().save(bookEntity)

                    return bookEntity
                }
            }

        }

    }

    fun updateBooks(books: ArrayList<BookEntity>, pvUp: Boolean) {
        databaseHolder.database.recordSyncer().syncRecords(books, pvUp)
    }

    /**
     * Builds one SubscribeIdsEntity per chapter id, all with the same bookId and entire = false,
     * and inserts them in one insertAll call. An empty array inserts an empty list.
     */
    fun addDownloadItems(ids: IntArray, isMember: Int, bookId: Int) {
        databaseHolder.database.shelfBookDao().insertAll(ArrayList<SubscribeIdsEntity>(ids.size).apply {
            ids.forEach {
                add(SubscribeIdsEntity(bookId = bookId, chapterId = it, userId = isMember, entire = false))
            }
        })
    }

    /**
     * The work is done in UpdateBookShelfInfoAction, which receives list both in its constructor
     * and as the map input. It runs on io when subscribed.
     */
    fun updateBookShelfInfo(userId: Int, list: ArrayList<BookShelfEntity>): Single<Boolean> {
        return Single.just(list)
                .map(UpdateBookShelfInfoAction(this, userId, list))
                .subscribeOn(Schedulers.io())
    }

    /**
     * Does nothing when no download row exists. Unlike the second-based stamps elsewhere, the time
     * passed here is in milliseconds.
     */
    fun updateReadProgress(bookId: Int, userId: Int, chapterId: Int, position: Int, chapterCount: Int) {
        val findOne = databaseHolder.database.downloadDao().findOne(bookId, userId)
        val currentTimeMillis = System.currentTimeMillis()
        findOne?.apply {
            val readProgress = findOne.downloadedChapterNum + position
            // With 10 chapters downloaded and chapterCount 30, the value is 20. With chapterCount
            // 8 or 0, the stored downloadingChapterNum is kept.
            val maxDownload = if (chapterCount == 0 || chapterCount - findOne.downloadedChapterNum <= 0) findOne.downloadingChapterNum else chapterCount - findOne.downloadedChapterNum
            databaseHolder.database.downloadDao().updateProgress(bookId, userId, chapterId, readProgress, currentTimeMillis, maxDownload)
        }
    }

    /**
     * Copies token and last-login fields from the stored user onto the caller's object, changing
     * it in place, then commits it. Without a current user, nothing is written.
     */
    fun updateCurrentUser(user: UserEntity) {
        databaseHolder.database.stateMachine().apply {
            current()?.also {
                user.token = it.token
                user.lastLoginTime = it.lastLoginTime
                user.lastLoginType = it.lastLoginType
                commit(user)
            }
        }
    }

    /**
     * Changes only the VIP expiry and state on the stored user and commits it; a no-op without a
     * current user.
     */
    fun updateVipInfo(userVipOwner: UserVipOwnerModel) {
        databaseHolder.database.stateMachine().apply {
            current()?.also {
                it.vipExpiredTime = userVipOwner.expiryTime
                it.vipState = userVipOwner.opening
                commit(it)
            }
        }
    }

    fun updateUserStats(coin: Int, premium: Int, commonPremium: Int) {
        databaseHolder.database.stateMachine().apply {
            current()?.also {
                it.coin = coin
                it.premium = premium
                // The commonPremium argument is stored in dedicatedPremium.
                it.dedicatedPremium = commonPremium
                commit(it)
            }
        }
    }

    /**
     * Sets checkedIn only; nothing in this class sets it back to false.
     */
    fun markUserFlagged() {
        databaseHolder.database.stateMachine().apply {
            current()?.also {
                it.checkedIn = true
                commit(it)
            }
        }
    }
}
