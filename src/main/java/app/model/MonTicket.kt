/*
 * Wraps a single month ticket count, stored as an Int.
 */
package app.model

data class MonTicket(
    val monthTicketNumber: Int
)
