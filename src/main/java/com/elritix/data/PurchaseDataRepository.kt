/*
 * Serves the purchase flow. It verifies and restores store purchases through deferred callables
 * and creates orders. It also lists payment channels and products, and tracks when the stay offer
 * was shown. Local purchase rows are read and written through the key-value DAO on the database.
 * Verify and restore each run a success closure before SingleErrorResolver, so those closures see
 * the raw result before it is resolved and mapped. The preference key "payment_retain_time" is
 * shared by isNeedRetain and updateRetainTime.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.transform.RefreshBalanceSingleTransformer

import app.book.PaymentOrderEntity as PurchaseEntity

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import app.model.PaymentOrder

import app.remote.SearchService

import java.util.concurrent.TimeUnit

/**
 * Repository for handling purchase-related data operations.
 */
class PurchaseDataRepository(
    val coreStore: CoreStore
) : SearchService {

    init {
        TimeUnit.MINUTES.toMillis(30L)
        TimeUnit.SECONDS.toMillis(10L)
    }

    /**
     * Single.defer builds a new PurchaseVerifyCallable for each subscription, so every subscriber
     * triggers its own verification. The balance refresh runs after error resolution. The map
     * casts to PaymentResultModel, and a result of any other type fails the Single with
     * ClassCastException. Because of subscribeOn, the whole chain, callable included, starts on
     * the io scheduler.
     */
    override fun searchBooks(
        packageName: String,
        sku: String,
        purchaseToken: String,
        cancelTradeId: String?,
        cancelOriginal: String?
    ) = Single.defer(
        PurchaseVerifyCallable(
            this,
            packageName,
            sku,
            purchaseToken,
            cancelTradeId,
            cancelOriginal
        )
    )
        .doOnSuccess(PurchaseDataRepositoryCompleteGooglePlayClosure2(this, sku))
        .compose(SingleErrorResolver())
        .compose(RefreshBalanceSingleTransformer(coreStore))
        .map { PurchaseDataRepositoryCompleteGooglePlayClosure3(it as com.elritix.data.network.model.PaymentResultModel) }
        .subscribeOn(Schedulers.io())

    /**
     * Restore flow that also takes authorizationCode. Unlike searchBooks it has no balance refresh
     * and no subscribeOn, so the deferred callable runs on whatever thread subscribes.
     */
    override fun searchBooksPaged(
        packageName: String,
        sku: String,
        purchaseToken: String,
        cancelTradeId: String?,
        cancelOriginal: String?,
        authorizationCode: String?
    ) = Single.defer(
        PurchaseRestoreCallable(
            this,
            packageName,
            sku,
            purchaseToken,
            cancelTradeId,
            cancelOriginal,
            authorizationCode
        )
    )
        .doOnSuccess(PurchaseDataRepositoryCompleteHuaWeiClosure2(this, sku, authorizationCode))
        .compose(SingleErrorResolver())
        .map(PurchaseDataRepositoryCompleteHuaWeiClosure3)

    /**
     * Returns an empty string when the DAO lookup yields null, so callers never receive null.
     */
    override fun getSearchKeyword(skuId: String, channel: String): String =
        coreStore.database.run {
            databaseHolder.database.keyValueDao().findValue(
                System.currentTimeMillis() - TimeUnit.DAYS.toSeconds(1),
                skuId,
                channel
            )
        } ?: ""

    /**
     * Creates a new payment order.
     */
    fun createOrder(
        skuId: String,
        channel: String,
        currencyCode: Int,
        productPrice: String?,
        paymentType: String,
        countryCode: String,
        priceLevel: Int?,
        paymentChannelsId: Int?
    ) = coreStore.network.api.createOrder(
        skuId,
        channel,
        currencyCode,
        productPrice,
        coreStore.cache.getSection(),
        paymentType,
        countryCode,
        priceLevel,
        paymentChannelsId
    )
        .doOnSuccess(PurchaseDataRepositoryCreateOrderClosure(this, currencyCode, skuId))
        .compose(SingleErrorResolver())
        .map(PurchaseDataRepositoryCreateOrderClosure2)

    /**
     * Gets a list of available payment channels.
     */
    fun getPaymentChannelsPayList(
        notInChannelId: Int,
        source: String
    ) = coreStore.network.api
        .getPaymentChannelsPayList(
            mapOf(
                "not_in_channel" to notInChannelId.toString(),
                "source" to source
            )
        )
        .compose(SingleErrorResolver())
        .map(PurchaseDataRepositoryGetPaymentChannelsPayListClosure)

    /**
     * Gets the retain payment information.
     */
    fun getPaymentRetain() =
        coreStore.network.api.getPaymentRetain()
            .compose(SingleErrorResolver())
            .map(PurchaseDataRepositoryGetPaymentRetainClosure)

    /** When the stay offer was last shown, in epoch milliseconds; 0 when never. */
    fun isNeedRetain(): Long = coreStore.cache.getLong("payment_retain_time")

    /** Records now as the time the stay offer was shown. */
    fun updateRetainTime() = coreStore.cache.putLong(System.currentTimeMillis(), "payment_retain_time")

    /**
     * Gets product information for a given product ID and channel.
     */
    fun getProductInfo(skuId: String, channel: String) =
        coreStore.network.api.getProductInfo(
            mapOf(
                "product_id" to skuId,
                "channel_code" to channel
            )
        )
            .compose(SingleErrorResolver())
            .map(PurchaseDataRepositoryGetProductInfoClosure)

    /**
     * Gets a list of available products.
     */
    fun getProductList(channel: String, source: String) =
        coreStore.network.getProductList(channel, source)
            .compose(SingleErrorResolver())
            .map(PurchaseDataRepositoryGetProductListClosure)

    /**
     * Retrieves purchase records from the local database.
     */
    fun getPurchaseRecords(): List<PaymentOrder> {
        // Builds one PaymentOrder for each stored row, in the order getAll returns them.
        return coreStore.database.run {
            // Destructuring is positional: it depends on the row type's component order. The
            // eleventh component is skipped and the twelfth is taken as token. Reordering the
            // row's fields would silently remap these values.
            databaseHolder.database.keyValueDao().getAll().map { (skuId, orderId, coins, bonusCoins, price, createTime, status, currency, expiryTime, channel, _, token) ->
                PaymentOrder(
                    orderId,
                    skuId,
                    coins,
                    bonusCoins,
                    price,
                    createTime,
                    status,
                    currency,
                    expiryTime,
                    channel,
                    ""
                ).apply {
                    // The stored token goes into note, while the constructor's last argument is
                    // always an empty string.
                    note = token
                }
            }
        }
    }

    /**
     * Caches purchase details locally.
     */
    fun cachePurchase(
        skuId: String,
        purchaseToken: String,
        channel: String,
        orderId: String?
    ) {
        // Picks between updating an existing row and saving a full entity, based on whether a row
        // for skuId and channel exists and whether an order id was given.
        coreStore.database.run {
            val dao = databaseHolder.database.keyValueDao()
            // An existing record without a new order id only gets its token updated
            if (dao.findEntry(skuId, channel) != null && orderId.isNullOrBlank()) {
                dao.insertEntry(skuId, purchaseToken, channel)
            } else {
                // Reached for a new sku and channel, or whenever a non-blank orderId is given. A
                // null orderId is stored as an empty string.
                dao.save(
                    PurchaseEntity(
                        skuId,
                        orderId ?: "",
                        channel = channel,
                        purchaseToken = purchaseToken
                    )
                )
            }
        }
    }
}
