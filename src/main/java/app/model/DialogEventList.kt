/*
 * Pairs a name with its ordered list of dialog events.
 */
package app.model

data class DialogEventList(
    val name: String,
    val eventList: List<DialogEvent>
)
