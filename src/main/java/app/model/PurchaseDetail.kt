/*
 * Records one order's fee, coin, premium and modify amounts with product, channel and currency
 * names.
 */
package app.model

data class PurchaseDetail(
    val orderFee: Float,
    val orderCoin: Int,
    val orderPremium: Int,
    val orderModify: Int,
    val productName: String,
    val channelName: String,
    val currencyCode: String,
) {
    /**
     * Sets every number to zero and every string to empty.
     */
    constructor() : this(0F, 0, 0, 0, "", "", "")
}
