/*
 * Immutable value holder for one user's prize card, bundling its time window, status codes, prize
 * details and display text, compared field by field.
 */
package app.model

data class BenefitsCard(
    val userId: Int,
    val startTime: Long,
    val expiryTime: Long,
    val status: Int,
    val prizeId: Int,
    val prizeType: Int,
    val prizeName: String,
    val rewardValue: Int,
    val validDay: Int,
    val rewardTitle: String,
    val prizeStatus: Int,
    val desc: String,
    val img: String,
    val url: String,
    val title: String,
    val shortDesc: String,
    val buttonText: String,
    val action: String,
    val isExpire: Boolean,
)
