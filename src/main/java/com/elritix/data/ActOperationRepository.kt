/*
 * Stores splash and popup acts and the user's bookmarks, dividing them between a key-value cache
 * and database DAOs reached through dataSources. A splash act is serialised to JSON under a key
 * built from the cache prefix and the current user id, so saveSplashAct, getSplashAct and
 * clearSplashAct must build the same key to find each other's data. Popup acts are written on the
 * io scheduler through PopupActSaveAction and read back as a Flowable. The bookmark methods call
 * the bookmark DAO on the caller's thread.
 */
package com.elritix.data

import app.book.BookmarkEntity
import app.mapper.map
import app.model.Bookmark
import app.model.PopupAct
import app.remote.ActOperationService
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheStore as Cache
import com.elritix.data.cache.keyPrefix
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.domain.model.ActOperation
import group.deny.goodbook.common.config.toBookmark
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class ActOperationRepository  constructor(
    val dataSources: CoreStore
) : ActOperationService {

    /**
     * Reads through chapterDao's observeById with type as the argument and converts each emitted
     * value with ActDataRepositoryRxPopupActsClosure.
     */
    override fun rxPopupActs(type: Int): Flowable<List<PopupAct>> {
        val maybe = dataSources.database.databaseHolder.database.chapterDao().observeById(type)
        return maybe.map(ActDataRepositoryRxPopupActsClosure)
    }


    override fun saveSplashAct(act: ActOperation) {
        val coreStore = dataSources
        val cache: Cache = coreStore.cache
        // Copies each field of the domain act, in order, into the network model so the JSON
        // adapter can serialise it.
        val model = ActOperationModel(
            act.id,
            act.title,
            act.desc,
            act.url,
            act.groupId,
            act.startTime,
            act.endTime,
            act.updateTime,
            act.popPosition,
            act.popType,
            act.popRelationId,
            act.image,
            act.cancelRect,
            act.confirmRect,
            act.type
        )
        val userId = coreStore.getUserId()
        val prefix = cache.keyPrefix()
        // With prefix "p" and user id 7 the key is "p:act_splash:7", so after a different user
        // signs in, every splash method reads and clears a different entry.
        val key = prefix + ":act_splash:" + userId
        cache.putString(key, ActOperationModelJsonAdapter(cache.client.serializer).toJson(model))
        // The timestamp is the first argument and the key the second. That key is the prefix, a
        // colon, the full key and ":time", so in the example above it is "p:p:act_splash:7:time".
        cache.putLong(System.currentTimeMillis(), prefix + ":" + key + ":time")
    }

    /** The act saveSplashAct kept for the current user, or null when none is kept. */
    fun getSplashAct(): ActOperation? {
        val cache: Cache = dataSources.cache
        val json = cache.getString(cache.keyPrefix() + ":act_splash:" + dataSources.getUserId(), "")
        if (json.isBlank()) return null
        return ActOperationModelJsonAdapter(cache.client.serializer).fromJson(json)?.map()
    }

    override fun clearSplashAct() {
        val coreStore = dataSources
        val cache: Cache = coreStore.cache
        val userId = coreStore.getUserId()
        val prefix = cache.keyPrefix()
        // A blank or missing entry is left alone; a non-blank one is removed from the default MMKV
        // instance directly, not through the cache.
        if (!cache.getString(prefix + ":act_splash:" + userId, "").isBlank()) {
            MMKV.defaultMMKV().remove(prefix + ":act_splash:" + userId)
        }
    }

    override fun savePopupAct(popupAct: PopupAct) {
        // Subscribes at once on Schedulers.io(), so the caller returns before the insert finishes.
        Completable.fromAction(PopupActSaveAction(this, popupAct)).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Calls the DAO's updateRange with type, position, actId and the signed-in user's id as the
     * last argument.
     */
    fun removeBookmarks(type: Int, position: Int, actId: Int) {
        dataSources.database.databaseHolder.database.bookmarkDao()
            .updateRange(type, position, actId, dataSources.getUserId())
    }

    /** Saves a bookmark of the signed-in user at a page of a chapter, stamped now. */
    fun addBookmark(bookId: Int, chapterId: Int, position: Int, chapterIndex: Int, chapterTitle: String, desc: String) {
        dataSources.database.databaseHolder.database.bookmarkDao().insert(
            BookmarkEntity(bookId, chapterId, position, chapterIndex, chapterTitle, desc, System.currentTimeMillis(), dataSources.getUserId())
        )
    }

    /**
     * The id is passed to removeByBook unchanged.
     */
    fun removeBookmark(id: Int) {
        dataSources.database.databaseHolder.database.bookmarkDao().removeByBook(id)
    }

    /**
     * Queries by chapter, book and user, and converts each row with toBookmark.
     */
    fun getChapterBookmarks(type: Int, position: Int, actId: Int): ArrayList<Bookmark> {
        return dataSources.database.databaseHolder.database.bookmarkDao().findRange(type, position, actId)
            .mapTo(ArrayList<Bookmark>()) { it.toBookmark() }
    }

    /**
     * Unlike getChapterBookmarks, this query takes no user id, and each emission is converted by
     * BookmarkDataRepositoryRxBookmarksClosure.
     */
    fun observeBookmarks(type: Int, position: Int): Flowable<List<Bookmark>> {
        val maybe = dataSources.database.databaseHolder.database.bookmarkDao().observeRange(type, position)
        return maybe.map(BookmarkDataRepositoryRxBookmarksClosure)
    }

}

/**
 * Lets code written against BookmarkDataRepository use this same class.
 */
typealias BookmarkDataRepository = ActOperationRepository
