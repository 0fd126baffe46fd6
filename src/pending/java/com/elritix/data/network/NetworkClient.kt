package com.elritix.data.network

import com.elritix.common.network.NetworkConfig
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.request.BookBatchModel
import jd.s_2

class NetworkClient(@JvmField val client: NetworkConfig) {

    @JvmField
    val service: ApiService = client.create(ApiService::class.java)

    fun setAuthToken(token: String) {
        // Replaces any earlier token and stores it with the Bearer prefix, so "abc" becomes
        // "Bearer abc".
        client.headerInterceptor.value.authorization = "Bearer $token"
    }

    fun completeGooglePlayOrder(
        packageName: String,
        productId: String,
        purchaseToken: String,
        orderId: String?,
        section: Int,
        bookId: String?
    ): s_2<PurchaseCompleteModel> {
        // order_id is always sent and becomes an empty string when null, and section is sent as
        // its decimal text.
        val params = mutableMapOf(
            "package_name" to packageName,
            "product_id" to productId,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        )

        // book_id is left out of the request entirely when null, unlike order_id.
        bookId?.let {
            params["book_id"] = it
        }

        // The result always carries the token and product of this request, replacing whatever the
        // response held.
        return service.verifyGooglePurchase(params)
            .map { it.copy(purchaseToken = purchaseToken, productId = productId) }

    }

    fun completeHuaWeiOrder(
        packageName: String,
        productId: String,
        purchaseToken: String,
        section: Int,
        orderId: String?,
        bookId: String?,
        channelCode: String?
    ): s_2<PurchaseCompleteModel> {
        val params = mutableMapOf(
            "package_name" to packageName,
            "product_id" to productId,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        )
        // channel_code and book_id are omitted when null, not sent empty.
        channelCode?.let {
            params["channel_code"] = it
        }

        bookId?.let {
            params["book_id"] = it
        }
        return service.verifyHuaweiPurchase(params)
            .map { it.copy(purchaseToken = purchaseToken, productId = productId) }
    }

    fun getChapterNew(
        bookId: Int,
        sortMode: Int,
        hasBookmark: Boolean,
        loadId: Boolean
    ): s_2<BookArrayModel> {
        // Flags are sent as 1 or 0, and the result is stamped with the requested book id.
        return service.getChapterDetail(bookId, sortMode, if (hasBookmark) 1 else 0, if (loadId) 1 else 0)
            .map { it.copy(bookId = bookId) }
    }

    fun getBookBatch(bookIds: IntArray): s_2<List<BookModel>> {
        return service.getBooksBatch(BookBatchModel(bookIds, true))
    }

    fun getProductList(channel: String, source: String): s_2<List<ProductModel>> {
        // Only an exact, case-sensitive "alipay" or "weixin" gets CNY. Every other channel,
        // including an empty one, gets USD.
        val currency = if (channel == "alipay" || channel == "weixin") {
            "CNY"
        } else {
            "USD"
        }
        val params = mapOf(
            "channel_code" to channel,
            "currency" to currency,
            "source" to source
        )
        return service.getPurchaseList(params)
            .map { it.data }
    }

    fun getLastPageBookInfo(bookId: Int): s_2<BookModel> {
        return service.getLastPageBookInfo(bookId)
            .map { it.data }
    }

    fun getDedicatedCouponInfo(id: Int): s_2<PremiumActivityModel> {
        return service.getLastPagePremiumActivity(id)
            .map { it.data }
    }
}
