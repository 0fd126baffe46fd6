/*
 * Converts DLMessageModel to and from a JSON object with snake_case keys, using delegate adapters
 * resolved once from Moshi. fromJson accepts keys in any order and records which of the twelve it
 * saw in a bitmask. When all twelve are present it calls the constructor directly; otherwise it
 * goes through the Kotlin default-argument constructor, whose reflective lookup is cached. toJson
 * writes every property back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DLMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<DLMessageModel>() {
    /**
     * Caches the reflective constructor lookup; volatile so a value stored by one thread is seen
     * by others, though concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DLMessageModel>? = null

    /**
     * selectName returns a key's position in this list, and fromJson branches on those positions,
     * so the order here and the branch numbers must change together.
     */
    private val options =
        JsonReader.Options.of(
            "id",
            "title",
            "content",
            "deep_link",
            "image",
            "data_type",
            "data_id",
            "read_status",
            "create_time",
            "end_time",
            "book",
            "all_message_id"
        )

    /**
     * The last argument only labels the property in Moshi's lookup errors; this one Int adapter
     * also reads data_type, data_id and read_status.
     */
    private val intAdapter =
        moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val longAdapter =
        moshi.adapter<Long>(Long::class.java, emptySet(), "createTime")
    private val nullableBookModelAdapter = moshi.adapter<BookModel?>(
        BookModel::class.java,
        emptySet(),
        "book"
    )

    override fun fromJson(reader: JsonReader): DLMessageModel {
        reader.beginObject()
        // These are placeholders: for a missing key the bit stays set, so the default-argument
        // constructor ignores the placeholder and uses the model's own default.
        var id = 0
        var title: String? = null
        var content: String? = null
        var deepLink: String? = null
        var image: String? = null
        var dataType = 0
        var dataId = 0
        var readStatus = 0
        var createTime = 0L
        var endTime = 0L
        var book: BookModel? = null
        var allMessageId: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null is rejected with a JsonDataException naming
                    // both the Kotlin property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLink", "deep_link", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    dataType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType", "data_type", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    dataId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataId", "data_id", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    readStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readStatus", "read_status", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    // book alone accepts null: an explicit JSON null is stored and its bit is
                    // still cleared, so the model receives null rather than its default.
                    book = nullableBookModelAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    allMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allMessageId", "all_message_id", reader)
                    mask = mask and 0x800.inv()
                }
                -1 -> {
                    // Unknown keys give -1; skipping both the name and the whole value, nested
                    // objects included, keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 has every bit set except the low twelve, so all keys were read. A payload missing
        // only book leaves 0x400 set, giving -3072, and takes the reflective path. The casts hold
        // because each string local was assigned a non-null value.
        if (mask == -4096) {
            return DLMessageModel(
                id, title as String, content as String, deepLink as String, image as String, dataType, dataId,
                readStatus, createTime, endTime, book, allMessageId as String)
        }
        // Some properties were missing: let the model's default-argument constructor fill them in
        val localConstructor = this.constructorRef ?: DLMessageModel::class.java.getDeclaredConstructor(
            Int::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            Int::class.java,
            Int::class.java,
            Long::class.java,
            Long::class.java,
            BookModel::class.java,
            String::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The synthetic constructor takes the twelve values, then the mask whose set bits choose
        // which parameters take defaults, then a null marker.
        return localConstructor.newInstance(
            id, title, content, deepLink, image, dataType, dataId, readStatus, createTime, endTime, book,
            allMessageId, mask, null)
    }

    /**
     * Always emits all twelve keys in the order of options; a null model throws instead of writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DLMessageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("data_type")
        intAdapter.toJson(writer, value.dataType)
        writer.name("data_id")
        intAdapter.toJson(writer, value.dataId)
        writer.name("read_status")
        intAdapter.toJson(writer, value.readStatus)
        writer.name("create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("book")
        // Whether a null book appears as "book": null depends on the writer's serializeNulls
        // setting.
        nullableBookModelAdapter.toJson(writer, value.book)
        writer.name("all_message_id")
        stringAdapter.toJson(writer, value.allMessageId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DLMessageModel)"
}
