/*
 * Maps a network DeeplinkEventModel to a DeeplinkEvent, passing image, name, type, event id and
 * receive status positionally.
 */
package com.elritix.data

import com.elritix.data.network.model.DeeplinkEventModel
import app.model.DeeplinkEvent

internal object ActDataRepositoryGetDeeplinkEventClosure : (DeeplinkEventModel) -> DeeplinkEvent {
    override fun invoke(it: DeeplinkEventModel): DeeplinkEvent {
        return DeeplinkEvent(it.eventImage, it.eventName, it.eventType, it.ndlEventId, it.receiveStatus)
    }
}
