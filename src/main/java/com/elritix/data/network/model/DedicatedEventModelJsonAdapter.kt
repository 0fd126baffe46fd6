/*
 * Converts DedicatedEventModel to and from JSON with the keys event_id, prize_id and prize_value,
 * reading and writing all three through one shared Int adapter. fromJson notes each key it sees in
 * a bitmask. When all three appear it calls the primary constructor; otherwise a cached reflective
 * constructor receives the mask, so missing ints become 0. toJson emits all three keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DedicatedEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedEventModel>() {
    private val options = JsonReader.Options.of("event_id", "prize_id", "prize_value")

    /**
     * One adapter serves all three fields because they share the Int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "eventId")

    @Volatile
    private var constructorRef: Constructor<DedicatedEventModel>? = null

    override fun fromJson(reader: JsonReader): DedicatedEventModel {
        var eventId = 0
        var prizeId = 0
        var prizeValue = 0
        // After only event_id and prize_value are read, mask0 is 0xfffffffa, so bit 0x2 tells the
        // constructor to default prizeId.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    prizeId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeId", "prize_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    prizeValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeValue", "prize_value", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // This equals 0xfffffff8 only when bits 0, 1 and 2 were all cleared. A repeated key
        // overwrites the earlier value and clears the same bit again.
        return if (mask0 == 0xfffffff8.toInt()) {
            DedicatedEventModel(eventId, prizeId, prizeValue)
        } else {
            val constructor = constructorRef
                ?: DedicatedEventModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // The trailing null fills the marker parameter that follows the mask.
            constructor.newInstance(eventId, prizeId, prizeValue, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DedicatedEventModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prizeId)
        writer.name("prize_value")
        intAdapter.toJson(writer, value.prizeValue)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("DedicatedEventModel").append(')')
        }
    }
}
