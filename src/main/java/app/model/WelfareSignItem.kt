package app.model

/**
 * premium and finalPremium are stored separately, and nothing here requires them to match; status
 * and date stay raw strings.
 */
data class WelfareSignItem(
    // Day number
    val signedDay: Int,

    // Reward quantity
    val premium: Int,

    // Actual amount received
    val finalPremium: Int,

    val status: String,

    // Reward icon
    val iconUrl: String,

    // In activity
    val inActivity: Boolean,

    val date: String,

    // Whether the check-in ad was watched on this day
    val watchedCheckInAd: Boolean,

    // Vouchers for the check-in ad on this day
    val watchedCheckInAdVouchers: Int,
)
