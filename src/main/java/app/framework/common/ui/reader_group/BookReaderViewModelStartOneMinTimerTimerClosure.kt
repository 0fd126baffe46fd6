/*
 * Timer tick handler that sets the view model's isExtensionLoaded flag; the tick value is ignored.
 */
package app.framework.common.ui.reader_group

internal class BookReaderViewModelStartOneMinTimerTimerClosure(private val model: BookReaderViewModel) : Function1<Long, Unit> {
    override fun invoke(tick: Long) {
        model.isExtensionLoaded = true
    }
}
