/*
 * A titled group of StoreRecommend entries, kept in the list's order.
 */
package app.model

data class SubRecommend(
    val title: String,
    val recommends: List<StoreRecommend>
)
