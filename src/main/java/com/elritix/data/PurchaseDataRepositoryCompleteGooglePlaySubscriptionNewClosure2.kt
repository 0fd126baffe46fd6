/*
 * Stateless mapper that turns a network payment result from the newer Google Play subscription
 * flow into an app-level PaymentResult through mapPaymentResult.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import app.mapper.mapPaymentResult
import app.model.PaymentResult

internal object PurchaseDataRepositoryCompleteGooglePlaySubscriptionNewClosure2 : Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(result: PaymentResultModel): PaymentResult = result.mapPaymentResult()
}
