/*
 * Read-only pair of a description string and an icon string.
 */
package app.model

data class MemberPrivilege(
    val desc: String,
    val icon: String
)
