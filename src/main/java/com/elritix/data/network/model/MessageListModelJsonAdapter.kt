/*
 * Maps a JSON object with "id", "title", "content", "status_code" and "add_time" keys to
 * MessageListModel and back through Moshi. One string adapter serves all three text fields, while
 * separate int and long adapters handle the numbers. fromJson accepts the keys in any order and
 * skips unknown ones. It clears one mask bit per key read, then picks the primary constructor when
 * all five were present, or a cached reflective constructor that applies defaults for those still
 * marked. toJson always writes all five keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageListModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "content",
        "status_code",
        "add_time"
    )

    /**
     * Requesting the primitive int type yields an adapter that reads JSON numbers as ints and
     * fails on a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "addTime"
    )

    /**
     * Filled on the first object with a missing key and reused afterwards; Volatile makes the
     * cached reference visible between threads.
     */
    @Volatile
    private var constructorRef: Constructor<MessageListModel>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"MessageListModel"})"

    override fun fromJson(reader: JsonReader): MessageListModel {
        // id and addTime start at 0 rather than null because reflection cannot pass null into the
        // primitive int and long parameters; when a key is missing, its bit stays set, and the
        // constructor ignores this placeholder.
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        var statusCode: String? = null
        var addTime: Long? = 0
        reader.beginObject()
        // Bits 0 to 4 follow the option order: id, title, content, status_code, add_time.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the five keys throws an error naming both the
                    // property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)

                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)

                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    statusCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusCode", "status_code", reader)

                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    addTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addTime", "add_time", reader
                    )

                    mask0 = mask0 and 16.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 has the five low bits cleared, so every key was present; if only "add_time" is
        // missing, bit 4 stays set and the mask is -16.
        return if (mask0 == -32) {
            MessageListModel(
                id = id!!,
                title = title as String,
                content = content as String,
                statusCode = statusCode as String,
                addTime = addTime!!
            )
        } else {
            // The parameter list mirrors the five properties, followed by the int mask and the
            // marker type.
            val localConstructor = constructorRef
                ?: MessageListModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The boxed Int and Long values are unboxed by reflection to fit the primitive
            // parameters.
            localConstructor.newInstance(
                id,
                title,
                content,
                statusCode,
                addTime,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MessageListModel?) {
        if (value == null) {
            // Null is refused; callers needing nullable output wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("add_time")
        longAdapter.toJson(writer, value.addTime)
        writer.endObject()
    }
}
