/*
 * Copies each gift pack item field for field into the app model, one output per input in the same
 * order, so an empty list yields an empty list.
 */
package com.elritix.data

import app.model.GiftPackItem
import com.elritix.data.network.model.GiftPackItemModel

object UserDataRepositoryGetGiftPackListClosure : Function1<List<GiftPackItemModel>, List<GiftPackItem>> {
    override fun invoke(list: List<GiftPackItemModel>): List<GiftPackItem> = list.map {
        GiftPackItem(
            day = it.day,
            icon = it.icon,
            id = it.id,
            num = it.num,
            prizeId = it.prizeId
        )
    }
}
