/*
 * Pairs a PointWall list with an Int; val fixes the reference, not the list contents.
 */
package app.model

data class Position(
    val list: MutableList<PointWall>,
    val position: Int
)
