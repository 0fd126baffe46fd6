/*
 * Immutable snapshot of a user's VIP state: opening and auto-renew flags, expiry time, purchase
 * identifiers, member texts and H5 fields, type, level, and pause status with its auto-resume
 * time; as a data class, equality compares every field.
 */
package app.model

data class UserVipOwner(
    val desc: String,
    val opening: Boolean,
    val expiryTime: Long,
    val autoRenewing: Boolean,
    val skuId: String,
    val purchaseToken: String,
    val platform: String,
    val memberH5: String,
    val memberPrivilegeH5: String,
    val memberDesc: String,
    val vipType: Int,
    val isHasActive: Boolean,
    val subscript: String,
    val vipPausedStatus: Int,
    val pausedAutoResumeTime: Long,
    val vipLevel: Int
)
