/*
 * Handles a chapter detail response. On success it updates wallet stats for VIP chapters, caches
 * the chapter and invalidates the cached chapter-id entry. On failure it first applies any
 * returned wallet. It then either caches the chapter, when shielding accepts the error code, or
 * throws.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

internal class BookDataRepositoryGetChapterDetailNewHandleSuccessClosure1x1(
    private val shield: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int
) : (ChapterDetailNewModel) -> Any {
    override fun invoke(it: ChapterDetailNewModel): Any {
        with(repository) {
            return it.run {
                val data = chapter
                val wallet = balance
                // Only 1 means success, so 0 or any other value goes to the failure branch.
                if (success == 1) {
                    // Stats are written only for a VIP chapter (vip 1) that comes with a non-null
                    // balance, so a free chapter leaves the stored coins untouched.
                    if (chapter.vip == 1 && wallet != null) {
                        dataSource.database.updateUserStats(
                            wallet.coin,
                            wallet.premium,
                            wallet.dedicatedPremium
                        )
                    }
                    dataSource.cache.saveChapterDetail(bookId, data)
                    // Invalidation comes after the save, so the entry under cachedChapterIdsKey is
                    // dropped only once this chapter is in the cache.
                    RxStore.invalidate(cachedChapterIdsKey)
                    Unit
                } else {
                    wallet?.let {
                        dataSource.database.updateUserStats(
                            wallet.coin,
                            wallet.premium,
                            wallet.dedicatedPremium
                        )
                    }
                    // With shielding on, these error codes still deliver a chapter that gets cached
                    if (shield && (code == 9008 || code == 9006)) {
                        repository.dataSource.cache.saveChapterDetail(bookId, data)
                        RxStore.invalidate(repository.cachedChapterIdsKey)
                        // This branch returns the response itself while the success branch returns
                        // Unit, which is why the result type is Any.
                        this
                    } else {
                        // Any other failure, such as code 9008 with shield false, becomes a
                        // ResolvedErrorException carrying code and desc. By then the wallet update
                        // above has already run.
                        throw ResolvedErrorException(code, desc)
                    }
                }
            }
        }
    }
}
