/*
 * Converts a RecentCollectModel network record into a RecentCollect by delegating to its
 * mapRecentCollect extension.
 */
package com.elritix.data

import com.elritix.data.network.model.RecentCollectModel
import app.mapper.mapRecentCollect
import app.model.RecentCollect

object BookShelfDataRepositoryGetShelfRecentCollectBookClosure : (RecentCollectModel) -> RecentCollect {
    override fun invoke(it: RecentCollectModel) = it.mapRecentCollect()
}
