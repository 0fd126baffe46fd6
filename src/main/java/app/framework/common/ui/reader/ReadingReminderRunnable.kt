package app.framework.common.ui.reader

/**
 * Runs after five minutes without a touch on the reader: an idle reader is not reading, so its
 * reading time stops being reported.
 */
class ReadingReminderRunnable(private val fragment: ReaderFragment) : Runnable {
    override fun run() {
        fragment.stopReportTimer()
    }
}
