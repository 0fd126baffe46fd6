/*
 * Error handler that holds a cached preempt info model. On any failure it returns a Single built
 * from the cache's three fields. When no cache exists, it re-emits the original error.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import app.model.VipPreemptInfo
import io.reactivex.Single

internal class VipPreemptInfoFallback(private val cache: VipPreemptInfoModel?) :
    (Throwable) -> Single<out VipPreemptInfo> {
    override fun invoke(error: Throwable): Single<out VipPreemptInfo> {
        return cache?.let {
            Single.just(
                VipPreemptInfo(
                    currentTime = it.currentTime,
                    userRegTime = it.userRegTime,
                    startChapterRatio = it.startChapterRatio
                )
            )
        } ?: Single.error(error)
    }
}
