package app.model

/**
 * The FloatArray fields compare by reference in the generated equals, so two equal-looking
 * instances may still differ.
 */
data class PopupAct(
    // Activity ID
    val id: Int,

    // Title
    val title: String,

    // Desc
    val desc: String,

    // Image url
    val image: String,

    // Jump url
    val url: String,

    // Start time
    val startTime: Long,

    // End time
    val endTime: Long,

    // Pop position
    val popPosition: Int,

    // Icon
    val icon: String,

    // Button closing position
    val cancelRectF: FloatArray,

    // Button confirmation position
    val confirmRectF: FloatArray,

    // Display time
    val displayTime: Long,
)
