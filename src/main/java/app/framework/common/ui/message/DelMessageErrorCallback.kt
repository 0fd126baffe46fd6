/*
 * Turns a failure into a Message built from ResourceStatus.Error's code and message, and pushes it
 * on readResultSubject.
 */
package app.framework.common.ui.message

import app.model.Message
import resource.ResourceStatus

class DelMessageErrorCallback(private val model: NotificationViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val status = ResourceStatus.Error(error)
        model.readResultSubject.onNext(Message(status.code, status.message))
    }
}
