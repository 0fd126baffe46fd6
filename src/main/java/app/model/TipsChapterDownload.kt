/*
 * Gson-parsed download tip, where discount is a Float and discount_relief arrives as a string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TipsChapterDownload(
    @SerializedName("discount") val discount: Float,
    @SerializedName("discount_relief") val discountRelief: String,
    @SerializedName("whole_subscribe") val wholeSubscribe: Int,
)
