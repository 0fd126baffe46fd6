/*
 * Immutable value pairing a link URL with a title and an image URL.
 */
package app.model

data class DialogRecommendBanner(val url: String, val title: String, val imageUrl: String)
