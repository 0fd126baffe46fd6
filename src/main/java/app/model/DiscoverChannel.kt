/*
 * Pairs a fixed channel ID with a name that can be reassigned.
 */
package app.model

data class DiscoverChannel(
    val channelId: String,
    var name: String,
)
