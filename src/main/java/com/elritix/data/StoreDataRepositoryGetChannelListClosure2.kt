/*
 * Converts a network channel list into the app's DiscoverChannelList, keeping only channelId and
 * name for each entry in list order. An empty list yields an empty DiscoverChannelList.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import app.model.DiscoverChannel
import app.model.DiscoverChannelList

internal object StoreDataRepositoryGetChannelListClosure2 : (DiscoverChannelListModel) -> DiscoverChannelList {
    override fun invoke(it: DiscoverChannelListModel): DiscoverChannelList {
        return DiscoverChannelList(it.list.map { channel ->
            DiscoverChannel(
                channelId = channel.channelId,
                name = channel.name
            )
        })
    }
}
