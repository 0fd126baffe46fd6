/*
 * Groups a list of store recommendations under one title for a single topic section.
 */
package app.model

data class TopicRecommend(
    val title: String,
    val data: List<StoreRecommend>
)
