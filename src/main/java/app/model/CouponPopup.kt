/*
 * Wraps a coupon popup response: a status code, two texts and the popup details.
 */
package app.model

data class CouponPopup(
    val code: Int,
    val desc: String,
    val message: String,
    val data: CouponPopupInfo
)
