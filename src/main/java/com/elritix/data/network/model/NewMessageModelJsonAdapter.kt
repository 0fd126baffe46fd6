/*
 * Reads and writes NewMessageModel as a flat JSON object with ten snake_case keys. fromJson
 * matches each key against options by position, decodes its value with the shared int, string or
 * long adapter, and clears the bit for that key in mask0. Unknown keys are skipped. Once the
 * object ends, a mask with all ten low bits cleared goes straight to the ordinary constructor. Any
 * other mask goes through a reflective constructor cached in constructorRef, which applies
 * defaults wherever a bit is still set. toJson writes all ten keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("unused", "ReplaceGetOrSet", "LocalVariableName")
class NewMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewMessageModel>() {
    /**
     * The position of a name here is both its when branch and its mask bit: index n clears bit 1
     * shl n, so "add_time" at index 5 clears 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "title",
            "content",
            "status_code",
            "platform",
            "add_time",
            "type",
            "status",
            "event_id",
            "group_id")

    /**
     * One int adapter serves id, platform, type and status; the string adapter serves the five
     * text fields; the long adapter serves only add_time.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "addTime")

    @Volatile
    private var constructorRef: Constructor<NewMessageModel>? = null

    override fun fromJson(reader: JsonReader): NewMessageModel {
        // These starting values are placeholders: for any key left unread its bit stays set, and
        // the constructor then uses the declared default instead.
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        var statusCode: String? = null
        var platform: Int? = 0
        var addTime: Long? = 0L
        var type: Int? = 0
        var status: Int? = 0
        var eventId: String? = null
        var groupId: String? = null
        // One bit per property; a cleared bit marks a value read from the JSON.
        var mask0 = -1
        reader.beginObject()
        // A repeated key simply overwrites the earlier value; its bit is already cleared, so the
        // mask is unaffected.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws, naming both the Kotlin property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // The error names differ here ("statusCode" against "status_code") because the
                    // property and key are spelled differently.
                    statusCode = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    addTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addTime", "add_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // group_id is the tenth name, so it clears the highest bit in use, 0x200.
                    groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // -1024 is -1 with bits 0 to 9 cleared, which means every key was present. For example,
        // JSON with only "id" and "title" leaves mask0 at -4, so it takes the reflective path
        // below.
        if (mask0 == -1024) {
            // Each variable was assigned a non-null value on this path, so the casts cannot fail.
            return NewMessageModel(
                    id = id as Int,
                    title = title as String,
                    content = content as String,
                    statusCode = statusCode as String,
                    platform = platform as Int,
                    addTime = addTime as Long,
                    type = type as Int,
                    status = status as Int,
                    eventId = eventId as String,
                    groupId = groupId as String
            )
        }
        // Missing properties take the defaults of the synthetic constructor.
        val localConstructor: Constructor<NewMessageModel> = this.constructorRef
                ?: NewMessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The arguments follow the property order, then the mask and a null marker. Placeholder
        // values such as null titles are replaced by defaults wherever the mask bit is set.
        return localConstructor.newInstance(id, title, content, statusCode, platform, addTime, type, status,
                eventId, groupId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: NewMessageModel?) {
        // Null values are rejected; wrapping this adapter with nullSafe() writes null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values."
            )
        }
        // Every property is written even when it equals its default, so the output always carries
        // all ten keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("platform")
        intAdapter.toJson(writer, value.platform)
        writer.name("add_time")
        longAdapter.toJson(writer, value.addTime)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("event_id")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type, so logs can tell adapters apart.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(NewMessageModel)"
    }
}
