/*
 * Wraps one ApiService, built once from the given NetworkConfig, and exposes typed calls for
 * purchases, chapters, books, products and user language. Each method builds the endpoint's
 * parameters, calls the service and returns a Single mapped to a model, either by unwrapping a
 * data field or by passing the response through a closure. setToken writes into the header
 * interceptor held by the same config object that created the service.
 */
package com.elritix.data.network

import com.elritix.common.network.NetworkConfig
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.DedicatedDataModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.request.BookBatchModel
import io.reactivex.Single

class NetworkClient(@JvmField val client: NetworkConfig) {

    /**
     * Created once at construction; the api getter returns this same instance rather than creating
     * a new one.
     */
    @JvmField
    internal val service: ApiService = client.create(ApiService::class.java)

    internal val api: ApiService
        get() = service

    fun setToken(token: String) {
        // Overwrites any previous value on the shared interceptor; for example, token "abc" is
        // stored as "Bearer abc". Nothing in this class clears it.
        client.headerInterceptor.value.authorization = "Bearer $token"
    }

    fun verifyPurchase(
        packageName: String,
        productId: String,
        purchaseToken: String,
        orderId: String?,
        section: Int,
        bookId: String?
    ): Single<PaymentResultModel> {
        // A null orderId is still sent, as an empty string, while book_id is added only when
        // bookId is non-null; section is stringified because the map holds only strings.
        val params = mutableMapOf(
            "package_name" to packageName,
            "product_id" to productId,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        )

        bookId?.let {
            params["book_id"] = it
        }

        // The closure receives purchaseToken and productId, so the mapped result can be built with
        // both values alongside the server response.
        return service.verifyGooglePurchase(params)
            .map(RemoteProviderCompleteGooglePlayOrderClosure2(purchaseToken, productId))

    }

    /**
     * The parameter order differs from verifyPurchase: section comes before orderId here, so
     * positional callers must not swap them.
     */
    fun restorePurchase(
        packageName: String,
        productId: String,
        purchaseToken: String,
        section: Int,
        orderId: String?,
        bookId: String?,
        channelCode: String?
    ): Single<PaymentResultModel> {
        val params = mutableMapOf(
            "package_name" to packageName,
            "product_id" to productId,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        )
        // channel_code and book_id are omitted entirely when null, unlike order_id, which falls
        // back to an empty string.
        channelCode?.let {
            params["channel_code"] = it
        }

        bookId?.let {
            params["book_id"] = it
        }
        return service.verifyHuaweiPurchase(params)
            .map(RemoteProviderCompleteHuaWeiOrderClosure3(purchaseToken, productId))
    }

    fun getChapterNew(
        bookId: Int,
        sortMode: Int,
        hasBookmark: Boolean,
        loadId: Boolean
    ): Single<ChapterDetailNewModel> {
        // Both flags are sent as 1 or 0, and bookId is passed again to the mapping closure along
        // with the response.
        return service.getChapterDetail(bookId, sortMode, if (hasBookmark) 1 else 0, if (loadId) 1 else 0)
            .map(RemoteProviderGetChapterNewClosure(bookId))
    }

    fun getBookBatch(bookIds: IntArray): Single<List<BookModel>> {
        // The second BookBatchModel argument is always true from this client.
        return service.getBooksBatch(BookBatchModel(bookIds, true))
    }

    fun getProductList(channel: String, source: String): Single<List<PurchaseProductModel>> {
        // The match is exact and case-sensitive: "alipay" or "weixin" give CNY, while anything
        // else, including "Alipay" or an empty string, gives USD.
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
        // The response envelope is unwrapped to its data field.
        return service.getPurchaseList(params)
            .map { it.data }
    }

    fun getLastPageBookInfo(bookId: Int): Single<LastPageBookInfoModel> {
        return service.getLastPageBookInfo(bookId)
            .map { it.data }
    }

    fun getDedicatedCouponInfo(id: Int): Single<DedicatedDataModel> {
        return service.getLastPagePremiumActivity(id)
            .map { it.data }
    }

    fun setUserLang(lang: String): Single<MessageModel> = service.setUserLang(lang)

    /**
     * An alias with the same result as getBookBatch.
     */
    fun fetchBooksByIds(bookIds: IntArray): Single<List<BookModel>> = getBookBatch(bookIds)
}
