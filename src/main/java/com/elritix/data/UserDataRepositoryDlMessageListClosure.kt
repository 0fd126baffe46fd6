/*
 * Converts a message-list response into DlMessageData in one pass: each type entry becomes a
 * MessageTypeList and each message a DlMessage, with any nested book handed to the shared map()
 * mapper.
 */
package com.elritix.data

import app.mapper.map
import app.model.DlMessage
import app.model.DlMessageData
import app.model.MessageTypeList
import com.elritix.data.network.model.DLMessageDataModel

object UserDataRepositoryDlMessageListClosure : Function1<DLMessageDataModel, DlMessageData> {
    override fun invoke(dlMessageDataModel: DLMessageDataModel): DlMessageData {
        return DlMessageData(
            typeList = dlMessageDataModel.typeList.map {
                // Field names differ between the two sides: the entry's id fills type, its title
                // fills name and its platform flag fills checked.
                MessageTypeList(
                    type = it.id,
                    name = it.title,
                    show = it.show,
                    unreadNum = it.unreadNum,
                    checked = it.platform
                )
            },
            list = dlMessageDataModel.list.map {
                // A message without a book keeps a null book, because the mapper runs only through
                // the safe call; both output lists keep the input order and size.
                DlMessage(
                    id = it.id,
                    title = it.title,
                    content = it.content,
                    deepLink = it.deepLink,
                    image = it.image,
                    dataType = it.dataType,
                    dataId = it.dataId,
                    readStatus = it.readStatus,
                    createTime = it.createTime,
                    endTime = it.endTime,
                    book = it.book?.map(),
                    allMessageId = it.allMessageId
                )
            }
        )
    }
}
