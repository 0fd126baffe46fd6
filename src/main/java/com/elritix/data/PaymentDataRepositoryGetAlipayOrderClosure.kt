/*
 * Extracts the order string from an AliPayModel and returns the field unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.AliPayModel

internal object PaymentDataRepositoryGetAlipayOrderClosure : (AliPayModel) -> String {
    override fun invoke(it: AliPayModel): String {
        return it.order
    }
}
