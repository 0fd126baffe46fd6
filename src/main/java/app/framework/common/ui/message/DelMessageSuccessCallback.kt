/*
 * On success, forwards the result to readResultSubject and then emits the captured ids on
 * deletedIdsSubject.
 */
package app.framework.common.ui.message

import app.model.Message

class DelMessageSuccessCallback(private val readState: Int, private val model: NotificationViewModel,private val ids :IntArray) : Function1<Message, Unit> {
    override fun invoke(result: Message) {
        // Only readState 0 lowers the unread count, and only by one, whatever the length of ids.
        if(readState==0){
            model.unReadCount = model.unReadCount-1
        }
        model.readResultSubject.onNext(result)
        model.deletedIdsSubject.onNext(ids)
    }

}
