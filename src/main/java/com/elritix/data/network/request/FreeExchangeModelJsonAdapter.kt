/*
 * Converts FreeExchangeModel to and from a JSON object with the keys book_id, event_id and
 * free_type, all read and written through one shared Int adapter. The model declares no defaults,
 * so fromJson needs no mask and no reflective constructor. It collects the three values and then
 * requires each of them to be present. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreeExchangeModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeExchangeModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "event_id", "free_type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    override fun fromJson(reader: JsonReader): FreeExchangeModel {
        // Null means the key has not been seen yet; a null left after the loop raises a
        // missing-property error that names both the Kotlin name and the JSON name.
        var bookId: Int? = null
        var eventId: Int? = null
        var freeType: Int? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value is rejected here, so a null variable after the loop can only
                // mean an absent key; a repeated key keeps its last value.
                0 -> bookId = intAdapter.fromJson(reader) ?:
                                        throw Util.unexpectedNull("bookId", "book_id", reader)
                1 -> eventId = intAdapter.fromJson(reader) ?:
                                        throw Util.unexpectedNull("eventId", "event_id", reader)
                2 -> freeType = intAdapter.fromJson(reader) ?:
                                        throw Util.unexpectedNull("freeType", "free_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FreeExchangeModel(
            bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
            eventId = eventId ?: throw Util.missingProperty("eventId", "event_id", reader),
            freeType = freeType ?: throw Util.missingProperty("freeType", "free_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, instance: FreeExchangeModel?) {
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, instance.bookId)
        writer.name("event_id")
        intAdapter.toJson(writer, instance.eventId)
        writer.name("free_type")
        intAdapter.toJson(writer, instance.freeType)
        writer.endObject()
    }

    /**
     * 39 = 21 + 17 + 1 characters, the exact length of the result.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FreeExchangeModel").append(')')
    }
}
