package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Serialises BatchMessageModel as an object whose one key, message_ids, maps to the sections
 * array. Reading clears bit 0 of a mask when the key appears and throws if its value is null. It
 * then uses the plain constructor or, when the key is missing, the reflective constructor that
 * supplies the default. Writing always emits the key with the array.
 */
class BatchMessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchMessageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message_ids")

    private val intArrayAdapter: JsonAdapter<IntArray> =
            moshi.adapter(IntArray::class.java, emptySet(), "sections")

    @Volatile
    private var constructorRef: Constructor<BatchMessageModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(BatchMessageModel)")
    }

    override fun fromJson(reader: JsonReader): BatchMessageModel {
        // Named after the JSON key, while the model property is sections.
        var messageIds: IntArray? = null
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The error reports both names, sections and message_ids, because they differ.
                    messageIds= intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections", "message_ids", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Bit 0 cleared means message_ids was present and non-null, so the cast succeeds.
        return if (mask0 == 0xfffffffe.toInt()) {
            BatchMessageModel(sections = messageIds as IntArray)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: BatchMessageModel::class.java.getDeclaredConstructor(IntArray::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // When message_ids is absent, mask0 is -1 and messageIds is null. The set bit makes
            // the constructor substitute an empty array.
            localConstructor.newInstance(messageIds, mask0,  /* DefaultConstructorMarker */
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BatchMessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_ids")
        intArrayAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
