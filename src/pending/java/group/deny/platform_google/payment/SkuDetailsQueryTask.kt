package group.deny.platform_google.payment

import com.google.firebase.messaging.w_2

/**
 * Source of the Observable from querySkuDetails; the query runs each time it is subscribed.
 */
class SkuDetailsQueryTask(
  private val skuList: ArrayList<String>,
  private val gateway: GooglePaymentGateway,
  private val skuType: Int,
) : jd.o_2<Any> {
  override fun a(emitter: jd.n_2<Any>) {
    // Each sku id becomes one product entry, all with the same type.
    val productList = ArrayList<v2.o_2.b_2>(skuList.size)
    skuList.forEach { productId ->
      val productBuilder = v2.o_2.b_2.a_2()
      productBuilder.a = productId
      // sku type 2 stands for subscriptions
      productBuilder.b = if (skuType == 2) "subs" else "inapp"
      productList.add(productBuilder.a())
    }
    val skuDetailsParams = v2.o_2.a_2()
    skuDetailsParams.a(productList)
    val queryParams = v2.o_2(skuDetailsParams)
    skuList.toString()
    // The result goes to the emitter and gateway through the callback object passed here.
    gateway.billingClient.c(
      queryParams,
      w_2(emitter, gateway),
    )
  }
}
