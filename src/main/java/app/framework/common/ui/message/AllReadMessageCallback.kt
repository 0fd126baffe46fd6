/*
 * On an all-read result, emits id 0 to readIdSubject and zeroes unReadCount.
 */
package app.framework.common.ui.message

import app.model.Message

class AllReadMessageCallback(private val model: NotificationViewModel) : Function1<Message, Unit> {
    override fun invoke(p1: Message) {
        model.readIdSubject.onNext(0)
        model.unReadCount = 0
    }

}
