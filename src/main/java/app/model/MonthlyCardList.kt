/*
 * Immutable value type with one card entry's price and fee amounts, coin and premium counts, day
 * count, display colours and texts, flags and two timestamps.
 */
package app.model

/**
 * The constructor requires every field, and none of them is declared nullable.
 */
data class MonthlyCardList(
    val id: String,
    val mark: String,
    val currency: String,
    val orderType: Int,
    val cardType: Int,
    val price: Float,
    val orderFee: Float,
    val coin: Int,
    val premium: Int,
    val receivePremium: Int,
    val days: Int,
    val title: String,
    val titleBackgroundColor: String,
    val titleFontColor: String,
    val envelopeColor: String,
    val expired: Int,
    val status: String,
    val activityText: String,
    val dailyReceivePaypal: Int,
    val isActivity: Boolean,
    val expiryTime: Long,
    val currentTime: Long,
    val dailyReceive: Int,
    val buyUrl: String,
    val badgeText: String,
    val badgeColor: String
)
