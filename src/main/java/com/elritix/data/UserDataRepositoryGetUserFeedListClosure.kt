/*
 * Maps every user feed model through mapUserFeed, the mapper the feed detail closure also uses.
 */
package com.elritix.data

import app.mapper.mapUserFeed
import app.model.UserFeed
import com.elritix.data.network.model.UserFeedModel

object UserDataRepositoryGetUserFeedListClosure : Function1<List<UserFeedModel>, List<UserFeed>> {
    override fun invoke(list: List<UserFeedModel>): List<UserFeed> {
        return list.map { it.mapUserFeed() }
    }
}
