/*
 * Copies the four last-page fields from the network model into LastPageBookInfo by name, with no
 * conversion or defaults.
 */
package com.elritix.data

import app.model.LastPageBookInfo
import com.elritix.data.network.model.LastPageBookInfoModel

internal object BookDataRepositoryGetLasePageBookInfoClosure : (LastPageBookInfoModel) -> LastPageBookInfo {
    override fun invoke(it: LastPageBookInfoModel): LastPageBookInfo {
        // with(it) lets the named arguments read the model's properties directly.
        with(it) {
            return LastPageBookInfo(
                userId = userId,
                followStatus = followStatus,
                bookId = bookId,
                isOriginalBook = isOriginalBook
            )
        }
    }
}
