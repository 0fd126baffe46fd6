/*
 * Serves as the subscribe body for the Observable returned by
 * GooglePaymentGateway.querySkuDetails. It builds a single product query for all requested ids,
 * all of one type, and hands the emitter to ProductDetailsCallback. It runs the query on the
 * gateway's own billing client and never emits or completes by itself.
 */
package group.deny.platform_google.payment

import cd.PaymentDiscount
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe


class SkuDetailsQueryTask(
  private val skuList: ArrayList<String>,
  private val gateway: GooglePaymentGateway,
  private val skuType: Int,
) : ObservableOnSubscribe<List<PaymentDiscount>> {
  override fun subscribe(emitter: ObservableEmitter<List<PaymentDiscount>>) {
    // One Product per id in input order, with duplicates kept; an empty id list still builds a
    // query.
    val productList = ArrayList<QueryProductDetailsParams.Product>(skuList.size)
    skuList.forEach { productId ->
      val productBuilder = QueryProductDetailsParams.Product.newBuilder()
      productBuilder.setProductId(productId)
      // sku type 2 stands for subscriptions
      productBuilder.setProductType(if (skuType == 2) "subs" else "inapp")
      productList.add(productBuilder.build())
    }
    val skuDetailsParams = QueryProductDetailsParams.newBuilder()
    skuDetailsParams.setProductList(productList)
    val queryParams = skuDetailsParams.build()
    skuList.toString()
    // Asynchronous: subscribe returns before any result arrives, and the emitter lives on in the
    // callback.
    gateway.billingClient.queryProductDetailsAsync(
      queryParams,
      ProductDetailsCallback(emitter, gateway),
    )
  }
}
