/*
 * Immutable membership snapshot: open flag, level, pause status, expiry and auto-resume times,
 * descriptions and page links.
 */
package app.model

data class VIPInfo(
    val isOpen: Boolean,
    val desc: String,
    val expiryTime: Long,
    val memberH5: String,
    val memberPrivilegeH5: String,
    val memberDesc: String,
    val vipPausedStatus: Int,
    val vipLevel: Int,
    val pausedAutoResumeTime: Long,
)
