/*
 * Converts the similar hot unread book response to RecentCollect through the shared
 * mapRecentCollect mapping, adding nothing here.
 */
package com.elritix.data

import app.mapper.mapRecentCollect
import app.model.RecentCollect
import com.elritix.data.network.model.RecentCollectModel

internal object BookDataRepositoryGetSimilarHotUnreadBookClosure : Function1<RecentCollectModel, RecentCollect> {
    override fun invoke(it: RecentCollectModel): RecentCollect {
        return it.mapRecentCollect()
    }
}
