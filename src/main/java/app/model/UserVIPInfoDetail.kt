/*
 * Groups recharge options, privilege info, an open flag and a Long expiry time.
 */
package app.model

data class UserVIPInfoDetail(
    val rechargeList: List<UserVIPRecharge>,
    val privilegeInfo: PrivilegeInfo,
    val isOpen: Boolean,
    val expiryTime: Long
)
