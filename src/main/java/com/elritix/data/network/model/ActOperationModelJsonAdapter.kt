/*
 * Converts ActOperationModel to and from a JSON object whose snake_case keys map to its sixteen
 * properties. fromJson matches each key against options, decodes the value with one of five shared
 * type adapters, and clears that property's bit in a mask. When every bit is cleared it calls the
 * constructor directly; otherwise it calls a reflected defaults constructor that is looked up once
 * and cached. toJson writes all sixteen keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ActOperationModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationModel>() {

    /**
     * Holds the reflected defaults constructor after the first lookup. It is volatile so a
     * constructor stored by one thread is seen by the others; a race between threads only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ActOperationModel>? = null

    /**
     * The index of each name is the branch number in fromJson, and index n clears bit 1 shl n, so
     * this order must stay in step with the mask bits. For example, "pop_type" is index 9 and
     * clears 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "url", "group_id",
        "start_time", "end_time", "update_time",
        "pop_position", "pop_type", "pop_relation_id",
        "image", "cancel_rect", "confirm_rect",
        "type", "event_id"
    )

    /**
     * Each adapter serves every property of its type. The trailing name is only the label Moshi
     * puts in its messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startTime")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "updateTime")
    private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
        emptySet(), "cancelRect"
    )

    override fun fromJson(reader: JsonReader): ActOperationModel {
        reader.beginObject()
        // Primitive slots start at zero rather than null because newInstance cannot unbox null
        // into the int, long and float parameters. Those placeholders are ignored wherever the
        // mask keeps the bit set.
        var id: Int? = 0; var title: String? = null; var desc: String? = null
        var url: String? = null; var groupId: Int? = 0; var startTime: Long? = 0L
        var endTime: Long? = 0L; var updateTime: Float? = 0f
        var popPosition: Int? = 0; var popType: Int? = 0; var popRelationId: Int? = 0
        var image: String? = null; var cancelRect: List<Float>? = null; var confirmRect: List<Float>? = null
        var type: Int? = 0; var eventId: String? = null
        // One bit per property; a cleared bit marks a property that was read.
        var mask = -1

        while (reader.hasNext()) {
            // Names not in options are skipped along with their values. A key that appears twice
            // is decoded again, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null throws a JsonDataException naming both the property and
                // the JSON key, rather than falling back to the default.
                0 -> { id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask = mask and 0x1.inv() }
                1 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader); mask = mask and 0x2.inv() }
                2 -> { desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader); mask = mask and 0x4.inv() }
                3 -> { url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader); mask = mask and 0x8.inv() }
                4 -> { groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id", reader); mask = mask and 0x10.inv() }
                5 -> { startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader); mask = mask and 0x20.inv() }
                6 -> { endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader); mask = mask and 0x40.inv() }
                7 -> { updateTime = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "update_time", reader); mask = mask and 0x80.inv() }
                8 -> { popPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition", "pop_position", reader); mask = mask and 0x100.inv() }
                9 -> { popType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popType", "pop_type", reader); mask = mask and 0x200.inv() }
                10 -> { popRelationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popRelationId", "pop_relation_id", reader); mask = mask and 0x400.inv() }
                11 -> { image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader); mask = mask and 0x800.inv() }
                12 -> { cancelRect = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelRect", "cancel_rect", reader); mask = mask and 0x1000.inv() }
                13 -> { confirmRect = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmRect", "confirm_rect", reader); mask = mask and 0x2000.inv() }
                14 -> { type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader); mask = mask and 0x4000.inv() }
                15 -> { eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "event_id", reader); mask = mask and 0x8000.inv() }
            }
        }
        reader.endObject()
        // -65536 is 0xFFFF0000, so all sixteen low bits are cleared and every key was present. If
        // "image" is missing, bit 0x800 stays set, the mask is -63488, and the defaults path runs.
        if (mask == -65536) {
            return ActOperationModel(
                id as Int, title as String, desc as String, url as String, groupId as Int,
                startTime as Long, endTime as Long, updateTime as Float,
                popPosition as Int, popType as Int, popRelationId as Int,
                image as String, cancelRect as List<Float>, confirmRect as List<Float>,
                type as Int, eventId as String
            )
        }
        // Some properties were absent: use the defaults constructor with the mask.
        val localConstructor = this.constructorRef ?: ActOperationModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask comes after the sixteen values and is followed by a null marker. Each set bit
        // makes the constructor use that parameter's default in place of the placeholder passed
        // here.
        return localConstructor.newInstance(
            id, title, desc, url, groupId,
            startTime, endTime, updateTime,
            popPosition, popType, popRelationId,
            image, cancelRect, confirmRect,
            type, eventId, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActOperationModel?) {
        // A null model cannot be written; callers must wrap the adapter with nullSafe() to emit
        // JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("desc"); stringAdapter.toJson(writer, value_.desc)
        writer.name("url"); stringAdapter.toJson(writer, value_.url)
        writer.name("group_id"); intAdapter.toJson(writer, value_.groupId)
        writer.name("start_time"); longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time"); longAdapter.toJson(writer, value_.endTime)
        writer.name("update_time"); floatAdapter.toJson(writer, value_.updateTime)
        writer.name("pop_position"); intAdapter.toJson(writer, value_.popPosition)
        writer.name("pop_type"); intAdapter.toJson(writer, value_.popType)
        writer.name("pop_relation_id"); intAdapter.toJson(writer, value_.popRelationId)
        writer.name("image"); stringAdapter.toJson(writer, value_.image)
        writer.name("cancel_rect"); listOfFloatAdapter.toJson(writer, value_.cancelRect)
        writer.name("confirm_rect"); listOfFloatAdapter.toJson(writer, value_.confirmRect)
        writer.name("type"); intAdapter.toJson(writer, value_.type)
        writer.name("event_id"); stringAdapter.toJson(writer, value_.eventId)
        writer.endObject()
    }

    /**
     * Identifies the adapter in debug output.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(ActOperationModel)"
}
