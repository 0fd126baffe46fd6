/*
 * Read-only record holding a chapterId, five Long time values and two Int status fields.
 */
package app.model

data class ReserveChapter (
    val appyTime: Long,
    val  chapterId: Int,
    val  endCountdown: Long,
    val  endTime: Long,
    val  isUserFree: Int,
    val  startCountdown: Long,
    val  startTime: Long,
    val  userFreeStatus: Int
)
