/*
 * Immutable ad entry: id, display flag, refresh time, ad id, type code.
 */
package app.model

data class AdConfigItem(
    val id: String,
    val display: Boolean,
    val refreshTime: Long,
    val adId: String,
    val type: Int
)
