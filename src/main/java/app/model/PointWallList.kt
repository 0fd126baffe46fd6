/*
 * Wraps a list of Position entries under a single positionList field.
 */
package app.model

data class PointWallList(
    val positionList: List<Position>
)
