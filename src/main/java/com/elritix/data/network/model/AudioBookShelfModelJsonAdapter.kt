/*
 * Converts between JSON objects and AudioBookShelfModel with Moshi, mapping 21 keys to the model's
 * properties. fromJson reads the object in one pass, resolving each key to its index in options
 * and handing the value to a per-type adapter. For each key it sees, it clears one bit of a mask.
 * The mask then picks how the model is built: the primary constructor when every key arrived,
 * otherwise a cached reflective default-argument constructor that fills the missing fields from
 * their declared defaults. toJson writes the same keys back in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * Pulls one adapter per field type from the given Moshi instance once, at construction, and reuses
 * them for every parse and write.
 */
class AudioBookShelfModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioBookShelfModel>() {
    /**
     * The order of these keys fixes the index that selectName returns, so entry n must stay paired
     * with branch n of fromJson and with bit 1 shl n of the mask; inserting a key in the middle
     * shifts every later branch and bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("badge_color", "badge_text", "book_chapters", "book_cover", "book_score", "book_status", "book_update", "isGive", "last_chapter_id", "last_chapter_title", "name", "order", "order_file", "section_id", "tid", "top", "total_pv", "last_chapter_code", "read_chapter_code", "class_name", "subclass_name")

    /**
     * Shared by all seven String fields; likewise intAdapter serves all eleven Int fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "badgeColor")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookChapters")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "bookUpdate")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<AudioBookShelfModel>? = null

    /**
     * Expects a JSON object and reads it in a single pass, resolving each key through the
     * pre-built options rather than by string comparison here.
     */
    override fun fromJson(reader: JsonReader): AudioBookShelfModel {
        var badgeColor: String? = null
        var badgeText: String? = null
        // Primitive-typed fields start at zero rather than null because the reflective path passes
        // them to primitive parameters, and reflection cannot unbox a null; when a field's mask
        // bit is still set, the constructor replaces this zero with the declared default.
        var bookChapters: Int? = 0
        var cover: ImageModel? = null
        var bookScore: Int? = 0
        var bookStatus: Int? = 0
        var bookUpdate: Long? = 0L
        var isGive: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var name: String? = null
        var order: Double? = 0.0
        var orderFile: Int? = 0
        var sectionId: Int? = 0
        var tId: Int? = 0
        var top: Int? = 0
        var totalPv: String? = null
        var lastChapterCode: Int? = 0
        var readChapterCode: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        // All 32 bits start set; each key read clears its own bit, so any bit still set among the
        // low 21 marks a field absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull throws a JsonDataException naming both the property and
                    // the JSON key when a non-null field holds an explicit JSON null.
                    badgeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeColor", "badge_color", reader
                    )
                    // A repeated key overwrites the earlier value and clears the same bit again,
                    // so the last occurrence wins.
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeText", "badge_text", reader
                    )
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    bookChapters = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookChapters", "book_chapters", reader
                    )
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    // Not null-checked and its bit is still cleared, so an explicit null
                    // book_cover yields a null cover instead of the default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    bookScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookScore", "book_score", reader
                    )
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookStatus", "book_status", reader
                    )
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookUpdate", "book_update", reader
                    )
                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    isGive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isGive", "isGive", reader
                    )
                    mask = mask and 0x00000080.inv()
                }

                8 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastChapterId", "last_chapter_id", reader
                    )
                    mask = mask and 0x00000100.inv()
                }

                9 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastChapterTitle", "last_chapter_title", reader
                    )
                    mask = mask and 0x00000200.inv()
                }

                10 -> {
                    // The JSON key name fills the bookName property, which is why the error
                    // reports bookName.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookName", "name", reader
                    )
                    mask = mask and 0x00000400.inv()
                }

                11 -> {
                    order = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order", "order", reader
                    )
                    mask = mask and 0x00000800.inv()
                }

                12 -> {
                    orderFile = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderFile", "order_file", reader
                    )
                    mask = mask and 0x00001000.inv()
                }

                13 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sectionId", "section_id", reader
                    )
                    mask = mask and 0x00002000.inv()
                }

                14 -> {
                    tId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tId", "tid", reader
                    )
                    mask = mask and 0x00004000.inv()
                }

                15 -> {
                    top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "top", "top", reader
                    )
                    mask = mask and 0x00008000.inv()
                }

                16 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalPv", "total_pv", reader
                    )
                    mask = mask and 0x00010000.inv()
                }

                17 -> {
                    lastChapterCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastChapterCode", "last_chapter_code", reader
                    )
                    mask = mask and 0x00020000.inv()
                }

                18 -> {
                    readChapterCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readChapterCode", "read_chapter_code", reader
                    )
                    mask = mask and 0x00040000.inv()
                }

                19 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "className", "class_name", reader
                    )
                    mask = mask and 0x00080000.inv()
                }

                20 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subclassName", "subclass_name", reader
                    )
                    mask = mask and 0x00100000.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffe00000 is -1 with bits 0 to 20 cleared, reached only when all 21 keys appeared; the
        // casts and !! below then cannot fail, since each cleared bit follows a non-null
        // assignment, and cover stays nullable.
        return if (mask == 0xffe00000.toInt()) {
            AudioBookShelfModel(
                badgeColor = badgeColor as String,
                badgeText = badgeText as String,
                bookChapters = bookChapters!!,
                cover = cover,
                bookScore = bookScore!!,
                bookStatus = bookStatus!!,
                bookUpdate = bookUpdate!!,
                isGive = isGive!!,
                lastChapterId = lastChapterId!!,
                lastChapterTitle = lastChapterTitle as String,
                bookName = name as String,
                order = order!!,
                orderFile = orderFile!!,
                sectionId = sectionId!!,
                tId = tId!!,
                top = top!!,
                totalPv = totalPv as String,
                lastChapterCode = lastChapterCode!!,
                readChapterCode = readChapterCode!!,
                className = className as String,
                subclassName = subclassName as String
            )
        } else {
            // Example: JSON lacking only top leaves bit 15 set, giving mask 0xffe08000, so this
            // path runs and the constructor substitutes top's default. The listed types must
            // mirror the model's constructor parameters one for one, followed by an Int mask and
            // the marker; any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor = constructorRef ?: AudioBookShelfModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Arguments follow the same order as the type list above, with the mask in the Int
            // slot and null for the marker parameter.
            localConstructor.newInstance(
                badgeColor,
                badgeText,
                bookChapters,
                cover,
                bookScore,
                bookStatus,
                bookUpdate,
                isGive,
                lastChapterId,
                lastChapterTitle,
                name,
                order,
                orderFile,
                sectionId,
                tId,
                top,
                totalPv,
                lastChapterCode,
                readChapterCode,
                className,
                subclassName,
                mask,
                null
            )
        }
    }

    /**
     * A null model throws instead of being written as JSON null; callers needing that must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AudioBookShelfModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes every property in the same key order as options, including fields that were
        // defaulted while parsing.
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.bookChapters)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_score")
        intAdapter.toJson(writer, value_.bookScore)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.bookUpdate)
        writer.name("isGive")
        intAdapter.toJson(writer, value_.isGive)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("order")
        doubleAdapter.toJson(writer, value_.order)
        writer.name("order_file")
        intAdapter.toJson(writer, value_.orderFile)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("tid")
        intAdapter.toJson(writer, value_.tId)
        writer.name("top")
        intAdapter.toJson(writer, value_.top)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)
        writer.name("last_chapter_code")
        intAdapter.toJson(writer, value_.lastChapterCode)
        writer.name("read_chapter_code")
        intAdapter.toJson(writer, value_.readChapterCode)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 equals the built string's length: 21 for GeneratedJsonAdapter( plus 19 for
        // AudioBookShelfModel plus 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("AudioBookShelfModel").append(')')
        }
    }
}
