package app.framework.common.ui.message

import app.model.Message
import u8.ErrorParser

class DelMessageErrorCallback(private val model: NotificationViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        model.readResultSubject.onNext(Message(ErrorParser.parse(error).code, ErrorParser.parse(error).desc))
    }
}
