package group.deny.highlight

/** Pixel offsets of a highlight's tip view from the place its gravities give it. */
data class MarginOffset(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)
