package admodel

/**
 * The answer of the ad reward endpoint as the ad screens read it: the amount credited (with the
 * props amount as its fallback), the message, whether the ads config must be fetched again, and
 * the page the ad was shown on.
 */
data class AdReward(
    val desc: String,
    val amount: Int,
    val altAmount: Int,
    val msg: String,
    val shouldRefresh: Boolean,
    val page: String,
)
