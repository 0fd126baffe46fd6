/*
 * Wraps the url of a share token response in ShareTokenInfo and reads no other field.
 */
package com.elritix.data

import app.model.ShareTokenInfo
import com.elritix.data.network.model.ShareTokenInfoModel

internal object SystemDataRepositoryGetShareTokenInfoClosure : (ShareTokenInfoModel) -> ShareTokenInfo {
    override fun invoke(it: ShareTokenInfoModel): ShareTokenInfo {
        return ShareTokenInfo(it.url)
    }
}
