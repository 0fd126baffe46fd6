package app.model

/**
 * Holds both url and appLink; nothing here decides which one is used.
 */
data class StoreNavigation(
    // Store name
    val title: String,

    // URL
    val url: String,

    // Store image
    val icon: String,

    // Link
    val appLink: String,

    val section: Int,

    // action
    val action: String,
)
