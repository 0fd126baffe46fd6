/*
 * Nine string fields for one banner: text, image, app link, position and grouping ids.
 */
package app.model

data class StoreRecommendBanner(
    val id: String,
    val dataType: String,
    val title: String,
    val desc: String,
    val appLink: String,
    val img: String,
    val popPosition: String,
    val eventId: String,
    val groupId: String
)
