package com.elritix.data

import com.elritix.data.network.model.MessageDataModel
import model.MessageData
import model.MessageTypeList
import model.NewMessage

internal object UserDataRepositoryNewMessageListClosure : (MessageDataModel) -> MessageData {

    /**
     * Builds MessageData from two independent lists: message types and messages.
     */
    override fun invoke(it: MessageDataModel): MessageData =
        MessageData(
            typeList = it.typeList.map {
                with(it) {
                    // Each type keeps its unread count and checked flag unchanged from the server
                    // model.
                    MessageTypeList(
                        id = id,
                        title = title,
                        show = show,
                        unreadNum = unreadNum,
                        checked = checked
                    )
                }
            },
            messageList = it.list.map {
                with(it) {
                    // The model's platform field becomes itemType; all other fields keep their
                    // names.
                    NewMessage(
                        messageId = messageId,
                        title = title,
                        content = content,
                        status = status,
                        itemType = platform,
                        addTime = addTime,
                        messageType = messageType,
                        messageStatus = messageStatus,
                        eventId = eventId,
                        eventData = eventData
                    )
                }
            }
        )
}
