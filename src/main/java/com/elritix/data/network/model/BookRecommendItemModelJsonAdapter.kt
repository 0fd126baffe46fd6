/*
 * Converts BookRecommendItemModel to and from a JSON object with fifteen keys, passing each value
 * to an Int, Long, String, Float or nullable ImageModel adapter from the Moshi instance. fromJson
 * reads the keys in any order into locals and clears one bit of mask0 per key found. If all
 * fifteen keys were found, it calls the primary constructor. Otherwise it calls the Kotlin
 * default-argument constructor, looked up reflectively and cached in constructorRef, passing the
 * mask so that absent properties take their declared defaults. toJson writes all fifteen keys in
 * declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class BookRecommendItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookRecommendItemModel>() {
    /**
     * The index selectName returns is the key's position in this list, and the matching branch
     * clears bit (1 shl index). Reordering this list without changing the branches would send
     * values to the wrong locals and bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "book_id", "event_id",
        "prize_id", "prize_value", "free_end_time", "free_time_limit", "book_name", "book_cover",
        "book_score", "book_status", "book_status_name", "receive_method", "subclass_name",
        "receive_status")
    /**
     * This one Int adapter serves all nine Int properties, not only type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "freeEndTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")
    /**
     * This adapter is nullable because cover is the only property whose JSON value may be null
     * without throwing.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<BookRecommendItemModel>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BookRecommendItemModel").append(')') }

    override fun fromJson(reader: JsonReader): BookRecommendItemModel {
        // These starting values are placeholders. On the reflective path, the constructor ignores
        // any argument whose mask bit is still set and uses the declared default instead.
        var type = 0
        var bookId = 0
        var eventId = 0
        var prizeId = 0
        var prizeValue = 0
        var freeEndTime = 0L
        var freeTimeLimit = 0
        var bookName: String? = null
        var cover: ImageModel? = null
        var score = 0f
        var status = 0
        var bookStatusName: String? = null
        var receiveMethod = 0
        var className: String? = null
        var receiveStatus = 0
        // -1 has all 32 bits set. Bits 0 to 14 stand for the fifteen keys in options order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws here through Util.unexpectedNull,
                    // naming both the property and the JSON key, rather than falling back to the
                    // default. The same holds in every branch except book_cover.
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                // The book_id value goes into the local bookId, which is later passed as the
                // property id.
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "book_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                        "event_id", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    prizeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeId",
                        "prize_id", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    prizeValue = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("prizeValue", "prize_value", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    freeEndTime = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("freeEndTime", "free_end_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    freeTimeLimit = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("freeTimeLimit", "free_time_limit", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    bookName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // No null check is made here. An explicit null for book_cover is stored and
                    // still clears bit 8, which gives the same result as the default null.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    score = floatAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("score", "book_score", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    status = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    bookStatusName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("bookStatusName", "book_status_name", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    receiveMethod = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiveMethod", "receive_method", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    className = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("className", "subclass_name", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    receiveStatus = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiveStatus", "receive_status", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 is -1 with exactly the low fifteen bits cleared, so this branch runs only
        // when every key appeared. For example, JSON missing only book_score leaves bit 9 set,
        // giving 0xffff8200, which goes to the reflective branch. A repeated key overwrites its
        // local and clears the same bit again.
        return if (mask0 == 0xffff8000.toInt()) {
            // The !! assertions below cannot fail. Bits 7, 11 and 13 are cleared only after
            // non-null strings were assigned to bookName, bookStatusName and className.
            BookRecommendItemModel(
                type = type,
                id = bookId,
                eventId = eventId,
                prizeId = prizeId,
                prizeValue = prizeValue,
                freeEndTime = freeEndTime,
                freeTimeLimit = freeTimeLimit,
                name = bookName!!,
                cover = cover,
                score = score,
                status = status,
                bookStatusName = bookStatusName!!,
                receiveMethod = receiveMethod,
                className = className!!,
                receiveStatus = receiveStatus
            )
        } else {
            // The parameter types mirror the fifteen properties in declaration order, followed by
            // an int for the mask and the default-constructor marker. Any change to the data
            // class's properties needs the same change here and in newInstance.
            val localConstructor: Constructor<BookRecommendItemModel> = this.constructorRef ?:
                    BookRecommendItemModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java, ImageModel::class.java,
                            Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent strings are passed as null and absent numbers as 0. The set mask bits make
            // the constructor substitute the declared defaults, such as an empty string for
            // bookStatusName. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                type,
                bookId,
                eventId,
                prizeId,
                prizeValue,
                freeEndTime,
                freeTimeLimit,
                bookName,
                cover,
                score,
                status,
                bookStatusName,
                receiveMethod,
                className,
                receiveStatus,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null, and callers wanting JSON null
     * must wrap the adapter with nullSafe(). Otherwise every property is written, including those
     * still at their default, so the output always carries all fifteen keys.
     */
    override fun toJson(writer: JsonWriter, value: BookRecommendItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prizeId)
        writer.name("prize_value")
        intAdapter.toJson(writer, value.prizeValue)
        writer.name("free_end_time")
        longAdapter.toJson(writer, value.freeEndTime)
        writer.name("free_time_limit")
        intAdapter.toJson(writer, value.freeTimeLimit)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("book_status_name")
        stringAdapter.toJson(writer, value.bookStatusName)
        writer.name("receive_method")
        intAdapter.toJson(writer, value.receiveMethod)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("receive_status")
        intAdapter.toJson(writer, value.receiveStatus)
        writer.endObject()
    }
}
