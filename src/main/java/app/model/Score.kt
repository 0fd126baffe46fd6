/*
 * Holds a score flag, a target, a time and nested ScoreInfo.
 */
package app.model

data class Score(
    val isScore: Boolean,
    val target: Int,
    val time: Long,
    val scoreInfo: ScoreInfo
)
