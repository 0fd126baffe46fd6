/*
 * Copies the urge count and the user's urge status from the network model into the domain info.
 * Named arguments keep the two values from being swapped.
 */
package com.elritix.data

import com.elritix.data.network.model.BookUrgeUpdateInfoModel
import app.model.BookUrgeUpdateInfo

internal object BookDataRepositoryGetBookUrgeUpdateInfoClosure : (BookUrgeUpdateInfoModel) -> BookUrgeUpdateInfo {
    override fun invoke(model: BookUrgeUpdateInfoModel): BookUrgeUpdateInfo {
        model.run {
            return BookUrgeUpdateInfo(
                number = number,
                userUrgeUpdateStatus = userUrgeUpdateStatus
            )
        }
    }
}
