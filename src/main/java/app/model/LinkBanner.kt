package app.model

/**
 * All three strings are required even when no floating image is shown.
 */
data class LinkBanner(
    // Jump url
    val url: String,

    // Banner image
    val image: String,

    // Floating window image
    val floatImage: String,
)
