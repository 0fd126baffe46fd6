package timeutil

import java.util.Locale

object DateUtilsN {
    /**
     * A span of seconds as days, hours, minutes and seconds, given to the pattern in that order
     * (for example "%1$02d:%2$02d:%3$02d:%4$02d").
     */
    fun formatElapsedTime(seconds: Long, pattern: String): String {
        val days = seconds / 86400
        val hours = seconds % 86400 / 3600
        val minutes = seconds % 3600 / 60
        return String.format(Locale.US, pattern, days, hours, minutes, seconds % 60)
    }
}
