/*
 * Converts DeeplinkEventModel to and from a JSON object with the keys event_image, event_name,
 * event_type, ndl_event_id and receive_status. fromJson records each key it reads as a cleared bit
 * in a mask. If all five keys were present, it calls the normal constructor. Otherwise it calls
 * the Kotlin defaults constructor, which it looks up once by reflection and keeps in
 * constructorRef, so absent keys take their declared defaults. toJson always writes all five keys
 * in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeeplinkEventModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeeplinkEventModel>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson; any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "event_image",
            "event_name",
            "event_type",
            "ndl_event_id",
            "receive_status",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "eventImage",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "eventType",
    )

    @Volatile
    private var constructorRef: Constructor<DeeplinkEventModel>? = null

    override fun fromJson(reader: JsonReader): DeeplinkEventModel {
        var eventImage: String? = null
        var eventName: String? = null
        // Int fields start at 0, not null, because newInstance must unbox them into primitive int
        // parameters even when a key is absent. The defaults constructor replaces those zeros with
        // the declared defaults.
        var eventType: Int? = 0
        var ndlEventId: Int? = 0
        var receiveStatus: Int? = 0
        // All bits start set. Each key read clears its own bit (1, 2, 4, 8, 16), so any bit still
        // set marks a parameter to default. A repeated key overwrites the earlier value. A JSON
        // null for any key throws instead of using the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventImage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventImage", "event_image", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventName", "event_name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    eventType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventType", "event_type", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    ndlEventId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ndlEventId", "ndl_event_id", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    receiveStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("receiveStatus", "receive_status", reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // An unknown key's name and value are both consumed, so the loop stays on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has only the low five bits clear. For example, reading only event_name and
        // event_type leaves 0xfffffff9, so the else branch runs and eventImage, ndlEventId and
        // receiveStatus take their defaults.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DeeplinkEventModel(
                eventImage = eventImage!!,
                eventName = eventName!!,
                eventType = eventType!!,
                ndlEventId = ndlEventId!!,
                receiveStatus = receiveStatus!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DeeplinkEventModel> =
                this.constructorRef ?: DeeplinkEventModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the lookup order: the five values, then the mask, then null for the
            // marker parameter.
            return localConstructor.newInstance(
                eventImage,
                eventName,
                eventType,
                ndlEventId,
                receiveStatus,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeeplinkEventModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Values equal to their defaults are still written, so the output carries every key.
        writer.beginObject()
        writer.name("event_image")
        stringAdapter.toJson(writer, value_.eventImage)
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("event_type")
        intAdapter.toJson(writer, value_.eventType)
        writer.name("ndl_event_id")
        intAdapter.toJson(writer, value_.ndlEventId)
        writer.name("receive_status")
        intAdapter.toJson(writer, value_.receiveStatus)
        writer.endObject()
    }

    /**
     * A capacity of 40 is the exact length of GeneratedJsonAdapter(DeeplinkEventModel), which is
     * 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeeplinkEventModel").append(')')
    }
}
