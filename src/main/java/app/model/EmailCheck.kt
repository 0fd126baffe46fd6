/*
 * A single exists flag, wrapped in a data class for value equality.
 */
package app.model

data class EmailCheck(
    val exists: Boolean
)
