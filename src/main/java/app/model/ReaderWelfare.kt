/*
 * Immutable pair of a deep link and an open flag, compared by value.
 */
package app.model

data class ReaderWelfare(
    val deepLink: String,
    val isOpen: Boolean,
)
