/*
 * Maps a network discount info model to the app DiscountInfo and copies discount, bought, expiry,
 * desc and expiryTime by name without change.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscountInfoModel
import app.model.DiscountInfo

internal object UserDataRepositoryRefreshUserDiscountInfoClosure2 : (DiscountInfoModel) -> DiscountInfo {
    override fun invoke(it: DiscountInfoModel): DiscountInfo = with(it) {
        DiscountInfo(
            discount = discount,
            bought = bought,
            expiry = expiry,
            desc = desc,
            expiryTime = expiryTime
        )
    }
}
