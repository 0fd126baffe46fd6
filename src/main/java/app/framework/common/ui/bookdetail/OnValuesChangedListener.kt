/*
 * This is a single-method callback carrying a video id and a star total, so it can be written as a
 * Kotlin lambda.
 */
package app.framework.common.ui.bookdetail

fun interface OnValuesChangedListener {
    fun onValuesChanged(videoId: Int, starAll: Int)
}
