/*
 * Holds one payment channel's badge, codes, ids, name, scale, currency, type, logo and country.
 */
package app.model

data class PaymentChannel(
    val badgeColor: String,
    val badgeText: String,
    val channelCode: String,
    val channelId: Int,
    val channelName: String,
    val channelScale: Int,
    val currencyCode: String,
    val paymentType: String,
    val paymentLogo: String,
    val countryCode: String,
    val opcId: Int
)
