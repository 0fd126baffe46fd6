/*
 * Converts each BannerModel to an app Banner field by field, keeping list order. No filtering or
 * defaulting is done, so an empty input gives an empty list and each value reaches Banner as
 * received.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import app.model.Banner

internal object StoreDataRepositoryGetStoreBannerClosure2 : (List<BannerModel>) -> List<Banner> {
    override fun invoke(it: List<BannerModel>): List<Banner> =
        it.map { banner ->
            Banner(
                bannerId = banner.bannerId,
                cover = banner.cover,
                type = banner.type,
                bookId = banner.bookId,
                url = banner.url,
                desc = banner.desc,
                popPosition = banner.popPosition
            )
        }
}
