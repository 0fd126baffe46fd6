package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

/**
 * After a minute of reading the book counts as having its extension (as the other reader's model
 * marks it); the tick value is unused.
 */
internal class BookReaderViewModelStartOneMinTimerTimerClosure(private val model: BookReaderViewModel) : Consumer<Long> {
    override fun accept(tick: Long) {
        model.hasBookExtension = true
    }
}
