/*
 * Describes one channel by its id, display name, image and app link.
 */
package app.model

data class Channel(
    val appLink: String,
    val channelId: Int,
    val channelName: String,
    val img: String
)
