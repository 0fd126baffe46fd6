package paymentclient

import android.content.Context
import bd.PaymentListener
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_google.payment.GooglePlayPayment

/**
 * Builds one payment client for each platform name the screen offers, keyed by that name, each
 * reporting to [listener]. Google Play ("googleplay") is the only platform whose client this tree
 * holds; other names get no client.
 */
object PaymentClientFactory {

    fun create(context: Context, listener: PaymentListener, platforms: List<String>): MutableMap<String, IPaymentClient> {
        val clients = LinkedHashMap<String, IPaymentClient>()
        for (platform in platforms) {
            if (platform == "googleplay") {
                clients[platform] = GooglePlayPayment(context).apply { setPaymentListener(listener) }
            }
        }
        return clients
    }
}
