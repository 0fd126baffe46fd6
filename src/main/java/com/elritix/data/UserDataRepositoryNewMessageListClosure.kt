/*
 * Converts a network message bundle into the app's MessageData by mapping the type list and the
 * message list on their own; neither list is filtered, so each keeps its order and length.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageDataModel
import app.model.MessageData
import app.model.MessageTypeList
import app.model.NewMessage

internal object UserDataRepositoryNewMessageListClosure : (MessageDataModel) -> MessageData {

    override fun invoke(it: MessageDataModel): MessageData =
        MessageData(
            typeList = it.typeList.map {
                with(it) {
                    // Fields are renamed here: the model's id becomes type, title becomes name,
                    // and its platform value fills checked, while show and unreadNum keep their
                    // names.
                    MessageTypeList(
                        type = id,
                        name = title,
                        show = show,
                        unreadNum = unreadNum,
                        checked = platform
                    )
                }
            },
            list = it.list.map {
                with(it) {
                    // Every field keeps its name.
                    NewMessage(
                        id = id,
                        title = title,
                        content = content,
                        statusCode = statusCode,
                        platform = platform,
                        addTime = addTime,
                        type = type,
                        status = status,
                        eventId = eventId,
                        groupId = groupId
                    )
                }
            }
        )
}
