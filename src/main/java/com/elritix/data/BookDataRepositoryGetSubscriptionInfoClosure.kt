/*
 * Copies a chapter subscription response into ChapterSubscribeInfo positionally, field for field,
 * with no defaults or derived values.
 */
package com.elritix.data

import app.model.ChapterSubscribeInfo
import com.elritix.data.network.model.ChapterSubscribeInfoModel

internal object BookDataRepositoryGetSubscriptionInfoClosure :
    Function1<ChapterSubscribeInfoModel, ChapterSubscribeInfo> {
    override fun invoke(it: ChapterSubscribeInfoModel): ChapterSubscribeInfo {
        return it.run {
            // The order must stay id, title, realPrice, content, readTips, type, isNewBook,
            // originPrice, discountPrice, dedicatedPremium, discount, discountText. Positional
            // arguments of the same type would swap silently.
            ChapterSubscribeInfo(
                id,
                title,
                realPrice,
                content,
                readTips,
                type,
                isNewBook,
                originPrice,
                discountPrice,
                dedicatedPremium,
                discount,
                discountText
            )
        }
    }
}
