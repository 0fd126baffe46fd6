/*
 * Applies a chapter unlock response: on success it refreshes the user's balances and, unless
 * notCache is set, caches the chapter and invalidates the cached chapter ids.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel
import kotlin.jvm.functions.Function1

internal class BookDataRepositoryTryUnlockChapterHandleSuccessClosure1x1(
    private val notCache: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int
) :
    Function1<ChapterDetailNewModel, Unit> {

    override fun invoke(model: ChapterDetailNewModel) {
        // Any success value other than 1 skips every update, including caching.
        if (model.success != 1) {
            return
        }
        // A null balance leaves user stats unchanged while caching still runs.
        model.balance?.let {
            val provider = repository.dataSource.database
            provider.updateUserStats(
                coin = it.coin,
                premium = it.premium,
                commonPremium = it.dedicatedPremium
            )
        }
        if (!notCache) {
            repository.dataSource.cache.saveChapterDetail(bookId, model.chapter)
            RxStore.invalidate(repository.cachedChapterIdsKey)
        }
    }
}
