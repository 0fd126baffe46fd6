/*
 * One class serves three callbacks and reads _target and _payload differently for each interface.
 * As a TaskRunner callback it records dropped-event counts on an uploader's store. As an
 * EventStore function it loads the events for one request's transport context from SQLite and
 * attaches their metadata. As a banner listener it starts or cancels the exposure timer for the
 * banner now shown. Each entry point casts the two fields directly, so a mismatched pair throws
 * ClassCastException.
 */
package app.framework.common.ui.mine

import android.database.sqlite.SQLiteDatabase
import app.framework.common.ui.feedback.submit.SubmitFeedBackDispatcher
import app.model.ActOperationList
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import eventstore.EventRowConsumer
import eventstore.EventStore
import eventstore.PersistedEvent
import eventstore.PersistedEventImpl
import task.TaskRunner
import transport.EventRequest
import upload.EventUploader
import elritix.io.component.widget.BannerView

/**
 * Shared callback whose meaning depends on the interface it is called through:
 * banner exposure tracking, recording dropped events, or loading stored events.
 */
class MultiCallback : BannerView.OnPositionChangedListener, TaskRunner.Callback<Any?>,
	EventStore.Function<Any?, Any?> {
	/**
	 * Depending on the entry point, the target is the uploader, the event store or the fragment,
	 * and the payload is the dropped-count map, the request or the banner list.
	 */
	val _target: Any?
	val _payload: Any?

	constructor(target: Any?, payload: Any?) {
        _target = target
        _payload = payload
    }

	override fun call(): Any? {
		val uploader = _target as EventUploader
		// Keys must be log source names and values must be Int counts; each entry becomes one
		// dropped record with reason INVALID_PAYLOD.
		val droppedCounts = (_payload as Map<*, *>)
		val iterator = droppedCounts.entries.iterator()
		while(iterator.hasNext()){
		    val droppedEntry = iterator.next()
		    uploader.eventStore.recordEventDropped(
		        (droppedEntry.value as Int).toLong(),
		        LogEventDropped.Reason.INVALID_PAYLOD,
		        droppedEntry.key as String
		    )
		}
		// Nothing is returned; the work is the dropped records written above.
		return null
	}

	override fun apply(value: Any?): Any? {
        val eventStore = this._target as EventStore
        val request = this._payload as EventRequest
        val database = value as SQLiteDatabase
        val events = ArrayList<PersistedEvent>()
        // If the request has no stored context id, no event rows are read and the list stays
        // empty.
        val contextId = EventStore.getTransportContextId(database, request)
        if (contextId != null) {
            EventStore.tryWithCursor(
                database.query(
                    "events",
                    arrayOf(
                        "_id",
                        "transport_name",
                        "timestamp_ms",
                        "uptime_ms",
                        "payload_encoding",
                        "payload",
                        "code",
                        "inline"
                    ),
                    "context_id = ?",
                    arrayOf(contextId.toString()),
                    null,
                    null,
                    null,
                    eventStore.clock.getTime().toString()
                ),
                EventRowConsumer(eventStore, events, request)
            )
        }
        val metadata = HashMap<Long, MutableSet<EventStore.Metadata>>()
        // Event ids 3 and 7 give the clause event_id IN (3,7).
        val builder = StringBuilder("event_id IN (")
        for (i in events.indices) {
            builder.append(events[i].getId())
            if (i < events.size - 1) {
                builder.append(',')
            }
        }
        builder.append(')')
        // The metadata map is handed to the row consumer here and read back below by event id.
        EventStore.tryWithCursor(
            database.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"),
                builder.toString(),
                null,
                null,
                null,
                null
            ),
            SubmitFeedBackDispatcher(metadata, 9)
        )
        // Attach the loaded metadata to every event that has any.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            // Events with no metadata rows are kept unchanged.
            if (!metadata.containsKey(event.getId())) {
                continue
            }
            val eventBuilder = event.getEvent().toBuilder()
            for (entry in metadata.getValue(event.getId())) {
                eventBuilder.addMetadata(entry.key, entry.value)
            }
            // iterator.set puts the rebuilt event at the same position, so the query order is
            // kept.
            iterator.set(PersistedEventImpl(event.getId(), event.getTransportContext(), eventBuilder.build()))
        }
        return events
    }

	/**
	 * The position indexes the banner list directly, so it must be within the list's bounds; the
	 * id, event id and group id sent come from that item.
	 */
	override fun onPositionChanged(position: Int) {
        val fragment = _target as MineFragment
        val actOperationList = (_payload as ActOperationList)
        val viewModel = fragment.sensorsAnalyticsViewModel
        viewModel.startOrCancelBannerShowTimer(
            "2",
            actOperationList.list[position].id.toString(),
            position.toString(),
            true,
            actOperationList.list[position].eventId,
            actOperationList.list[position].groupId.toString()
        )
    }

}
