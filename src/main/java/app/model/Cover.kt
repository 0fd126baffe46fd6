/*
 * Wraps a cover that has one string field, vert.
 */
package app.model

data class Cover(
    val vert: String
)
