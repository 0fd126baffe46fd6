/*
 * Wraps each received chapter subscribe info in SubscribeEvent.Success and pushes it to the view
 * model's readerSettingsSubject.
 */
package app.framework.common.ui.reader_group

import app.model.ChapterSubscribeInfo
import subscription.SubscribeEvent

internal class BookReaderViewModelRequestSubscribeInfoDisposableClosure(private val model: BookReaderViewModel) : Function1<ChapterSubscribeInfo, Unit> {
    override fun invoke(subscribeInfo: ChapterSubscribeInfo) = model.readerSettingsSubject.onNext(SubscribeEvent.Success(subscribeInfo))
}
