package app.model

/**
 * One reader popup switch: whether it is open and where it links to.
 */
data class ReaderWelfareItem(
    val deepLink: String,
    val isOpen: Boolean
)
