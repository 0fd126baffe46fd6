/*
 * Immutable data class pairing a string name with a Boolean value.
 */
package app.gate

data class GateKeeper(
    val name: String,
    val value: Boolean,
)
