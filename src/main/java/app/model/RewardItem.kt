/*
 * Gson-mapped reward entry. Each SerializedName equals its property name, so the annotations only
 * fix the JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RewardItem(
    @SerializedName("prize_id") val prize_id: Int,
    @SerializedName("desc") val desc: String,
    @SerializedName("value") val value: Int,
    @SerializedName("coin_name") val coin_name: String,
    @SerializedName("img") val img: Int
)
