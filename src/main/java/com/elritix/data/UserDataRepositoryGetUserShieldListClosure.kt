/*
 * Merges a fetched shield list into the cache book by book, then invalidates the
 * "book_shield_list" RxStore key once every book is saved.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ShieldListModel

internal class UserDataRepositoryGetUserShieldListClosure(private val repository: UserDataRepository) :
    (ShieldListModel) -> Unit {
    override fun invoke(model: ShieldListModel) {
        with(repository.store.cache) {
            model.shieldList.forEach {
                val shieldChapterIds = getShieldedChapters(it.bookId)
                // A null or an empty entry is overwritten with the incoming ids; otherwise cached
                // [1, 2] plus incoming [3] saves [1, 2, 3].
                val absent = shieldChapterIds.isNullOrEmpty()
                if (absent) {
                    saveShieldedChapters(it.bookId, it.chapterIds)
                } else {
                    // Append the new chapter ids to the cached ones
                    saveShieldedChapters(it.bookId, shieldChapterIds!! + it.chapterIds)
                }
            }
        }
        RxStore.invalidate("book_shield_list")
    }
}
