/*
 * Maps network message models to app MessageList items one to one and copies five fields by name;
 * order and length are kept, so an empty input gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageListModel
import app.model.MessageList

internal object UserDataRepositoryMessageListClosure : (List<MessageListModel>) -> List<MessageList> {
    override fun invoke(it: List<MessageListModel>): List<MessageList> =
        it.map {
            with(it) {
                MessageList(
                    id = id,
                    title = title,
                    content = content,
                    statusCode = statusCode,
                    addTime = addTime
                )
            }
        }
}
