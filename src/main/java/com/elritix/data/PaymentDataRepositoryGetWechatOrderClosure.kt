/*
 * Maps a WechatPayModel to a newly constructed Placeholder on every call, reading no field of the
 * model.
 */
package com.elritix.data

import app.model.Placeholder
import com.elritix.data.network.model.WechatPayModel

internal object PaymentDataRepositoryGetWechatOrderClosure : (WechatPayModel) -> Placeholder {
    override fun invoke(it: WechatPayModel): Placeholder {
        return Placeholder()
    }
}
