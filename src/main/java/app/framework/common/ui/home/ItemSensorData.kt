/*
 * Analytics data for one item; bookId and both indexes are required, and the other fields default
 * to null.
 */
package app.framework.common.ui.home

data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val recommendIndex: Int? = null,
    val recommendId: String? = null,
    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null
)
