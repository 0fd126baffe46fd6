package com.elritix.data

import app.book.PopupAct
import app.framework.common.ui.bookdetail.ListMapper
import app.remote.ActOperationService
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.Cache
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.domain.model.ActOperation
import group.deny.goodbook.common.config.toBookmark
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class ActOperationRepository  constructor(
    val dataSources: CoreStore
) : ActOperationService {

    override fun rxPopupActs(type: Int): FlowableMap<*, *> {
        val maybe = dataSources.database.store.db.popupActDao().rxPopupActs(type)
        return FlowableMap(maybe, ListMapper(10, ActDataRepositoryRxPopupActsClosure))
    }


    /**
     * Stores the act as JSON under "<prefix>:act_splash:<userId>", so each user keeps a separate
     * splash act.
     */
    override fun saveSplashAct(act: ActOperation) {
        val coreStore = dataSources
        val cache: Cache = coreStore.cache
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
        val key = prefix + ":act_splash:" + userId
        cache.putString(key, ActOperationModelJsonAdapter(cache.storage.moshi()).e(model))
        // The time key is built from prefix plus the already-prefixed key, e.g.
        // "p:p:act_splash:7:time", so the prefix appears twice; putLong takes the value first,
        // then the key.
        cache.putLong(System.currentTimeMillis(), prefix + ":" + key + ":time")
    }

    override fun clearSplashAct() {
        val coreStore = dataSources
        val cache: Cache = coreStore.cache
        val userId = coreStore.getUserId()
        val prefix = cache.keyPrefix()
        // Removal only happens when a non-blank value is stored; the timestamp key is left in
        // place.
        if (!cache.getString(prefix + ":act_splash:" + userId, "").isBlank()) {
            // Deletes directly through the default MMKV instance rather than through cache.
            MMKV.defaultMMKV().remove(prefix + ":act_splash:" + userId)
        }
    }

    override fun savePopupAct(popupAct: PopupAct) {
        // Subscribes at once on Schedulers.c, so the caller returns before the insert finishes.
        CompletableFromAction(PopupActSaveAction(this, popupAct)).g(Schedulers.c).e()
    }

    /**
     * Only rows for the current user are deleted.
     */
    fun removeBookmarks(type: Int, position: Int, actId: Int) {
        dataSources.database.store.db.bookmarkDao()
            .deleteRange(type, position, actId, dataSources.getUserId())
    }

    /**
     * Deletes by id alone, with no check on which user owns the row.
     */
    fun removeBookmark(id: Int) {
        dataSources.database.store.db.bookmarkDao().delete(id)
    }

    /**
     * Queries without a user id and converts each row with toBookmark.
     */
    fun listBookmarks(type: Int, position: Int, actId: Int): ArrayList<Any?> {
        return dataSources.database.store.db.bookmarkDao().query(type, position, actId)
            .mapTo(ArrayList<Any?>()) { it.toBookmark() }
    }

    fun rxBookmarks(type: Int, position: Int): FlowableMap<*, *> {
        val maybe = dataSources.database.store.db.bookmarkDao().rxQuery(type, position)
        return FlowableMap(maybe, IndexedMapper(9, BookmarkDataRepositoryRxBookmarksClosure))
    }

}
