/*
 * Holds one event's id, name, banner image and deep link.
 */
package app.freeorder

data class EventInfo(
    val eventId: Int,
    val eventName: String,
    val bannerImg: String,
    val deepLink: String
)
