/*
 * Holds share content: title, text content, image and link strings.
 */
package app.model

data class ShareInfo(
    val content: String,
    val img: String,
    val link: String,
    val title: String
)
