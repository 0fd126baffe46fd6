/*
 * Converts a network InviteEventModel into an InviteEvent, copying code and message directly and
 * rebuilding the nested data payload field by field.
 */
package com.elritix.data

import com.elritix.data.network.model.InviteEventModel
import app.model.InviteEvent
import app.model.InviteEventData

internal object ActDataRepositoryGetInviteEventInfoClosure : (InviteEventModel) -> InviteEvent {
    override fun invoke(it: InviteEventModel): InviteEvent {
        return InviteEvent(
                code = it.code,
                msg = it.msg,
                data = it.data?.let {
                    // Runs only when the model's data is non-null, so a null payload leaves
                    // InviteEvent.data null.
                    InviteEventData(
                            eventId = it.eventId,
                            eventName = it.eventName,
                            eventDesc = it.eventDesc,
                            eventImg = it.eventImg
                    )
                }
        )
    }
}
