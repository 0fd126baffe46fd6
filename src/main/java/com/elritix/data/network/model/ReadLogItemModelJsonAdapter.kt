/*
 * Converts ReadLogItemModel to and from a JSON object with thirteen snake_case keys, using Moshi.
 * fromJson maps each key name to an index through options and reads its value with one of four
 * shared delegate adapters. Each key it reads clears one bit of a presence mask. The mask then
 * picks between the primary constructor and a defaults constructor, which is found by reflection
 * and cached in constructorRef. toJson writes every property back under the same keys, in the same
 * order as options, and a JSON null on any key except book_cover fails the read.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class ReadLogItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadLogItemModel>() {
    /**
     * Key order here defines the indices selectName returns, so it must stay in step with the when
     * branches in fromJson and the bit each branch clears: index 0 is book_id with bit 0x1, and
     * index 12 is subclass_name with bit 0x1000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "book_name", "chapter_id", "chapter_title",
        "chapter_code", "position", "readtime", "book_cover", "section_id", "book_update",
        "last_chapter_code", "class_name", "subclass_name"
    )
    /**
     * One Int adapter serves all six Int properties, and the same sharing holds for the String and
     * Long adapters; the name passed only labels Moshi's lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookName")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "readTime")
    /**
     * Nullable because book_cover is the one key whose JSON null is kept instead of rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    @Volatile
    private var constructorRef: Constructor<ReadLogItemModel>? = null

    /**
     * Reads a [ReadLogItemModel] from JSON; absent properties keep their defaults.
     *
     * @throws JsonDataException when a non-null property is null.
     */
    override fun fromJson(reader: JsonReader): ReadLogItemModel {
        // Placeholders: for a key that never appears, this value is still passed to the defaults
        // constructor, but its mask bit stays set, so Kotlin uses the declared default instead.
        var bookId: Int? = 0
        var bookName: String? = null
        var chapterId: Int? = 0
        var chapterTitle: String? = null
        var chapterCode: Int? = 0
        var position: Int? = 0
        var readTime: Long? = 0L
        var bookCover: ImageModel? = null
        var sectionId: Int? = 0
        var bookUpdate: Long? = 0L
        var lastChapterCode: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        // Each bit cleared marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key or -1; a repeated key is read again and
            // overwrites the earlier value, and its bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming both the property
                    // and the key, which ends the read.
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                        "book_id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
                        "book_name", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
                        "chapter_id", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterTitle", "chapter_title", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    chapterCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCode",
                        "chapter_code", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    readTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime",
                        "readtime", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // No null check here: a JSON null leaves bookCover null and still marks the
                    // key as present.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
                        "section_id", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookUpdate",
                        "book_update", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    lastChapterCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastChapterCode", "last_chapter_code", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                        "class_name", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subclassName", "subclass_name", reader)
                    mask = mask and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with the low 13 bits cleared (~0x1FFF), reached only when all thirteen keys
        // appeared, so every cast below holds a value read from JSON.
        if (mask == -8192) {
            // All properties were present.
            return ReadLogItemModel(
                bookId = bookId as Int,
                bookName = bookName as String,
                chapterId = chapterId as Int,
                chapterTitle = chapterTitle as String,
                chapterCode = chapterCode as Int,
                position = position as Int,
                readTime = readTime as Long,
                bookCover = bookCover,
                sectionId = sectionId as Int,
                bookUpdate = bookUpdate as Long,
                lastChapterCode = lastChapterCode as Int,
                className = className as String,
                subclassName = subclassName as String
            )
        } else {
            // Some properties are missing: use the synthetic defaults constructor.
            val localConstructor: Constructor<ReadLogItemModel> = this.constructorRef
                ?: ReadLogItemModel::class.java.getDeclaredConstructor(
                    Int::class.java, String::class.java, Int::class.java, String::class.java,
                    Int::class.java, Int::class.java, Long::class.java, ImageModel::class.java,
                    Int::class.java, Long::class.java, Int::class.java, String::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Kotlin applies defaults for the bits still set: with only book_id and book_name
            // present, mask is -1 and ~0x3 = -4, so the other eleven properties take their
            // defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                bookId, bookName, chapterId, chapterTitle, chapterCode, position, readTime,
                bookCover, sectionId, bookUpdate, lastChapterCode, className, subclassName,
                mask, null
            )
        }
    }

    /**
     * Writes a JSON [ReadLogItemModel].
     *
     * @throws NullPointerException when [value] is null.
     */
    override fun toJson(writer: JsonWriter, value: ReadLogItemModel?) {
        // Only non-null models are accepted; a caller that needs JSON null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.chapterCode)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("readtime")
        longAdapter.toJson(writer, value.readTime)
        writer.name("book_cover")
        // A null cover is handed to the delegate unchanged, and fromJson accepts that null when
        // reading it back.
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_update")
        longAdapter.toJson(writer, value.bookUpdate)
        writer.name("last_chapter_code")
        intAdapter.toJson(writer, value.lastChapterCode)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 for GeneratedJsonAdapter(, 16 for ReadLogItemModel and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReadLogItemModel")
        append(')')
    }
}
