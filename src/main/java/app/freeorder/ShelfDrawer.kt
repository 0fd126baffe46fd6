/*
 * Describes one shelf drawer item with text, image, link, time window and two button rectangles.
 */
package app.freeorder

data class ShelfDrawer(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val popPosition: Int,
    val icon: String,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val displayTime: Long
)
