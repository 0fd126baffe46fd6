/*
 * Stateless mapper that turns a network payment result for a Google Play subscription into the
 * app-level PaymentResult by delegating to mapPaymentResult.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import app.mapper.mapPaymentResult
import app.model.PaymentResult

internal object PurchaseDataRepositoryCompleteGooglePlaySubscriptionClosure2 : Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(result: PaymentResultModel): PaymentResult = result.mapPaymentResult()
}
