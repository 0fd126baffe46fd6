/*
 * Response carrying a code, a message and optional invite event data.
 */
package app.model

data class InviteEvent(
    val code: Int,
    val msg: String,
    val data: InviteEventData?
)
