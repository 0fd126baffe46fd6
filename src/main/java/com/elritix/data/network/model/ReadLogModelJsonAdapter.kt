/*
 * Converts ReadLogModel to and from a JSON object with five keys, using Moshi. fromJson reads each
 * known key through a shared Int, String or Long adapter and clears that key's bit in a presence
 * mask. If all five keys appeared, it calls the primary constructor. Otherwise it passes the mask
 * to the Kotlin defaults constructor, which is found by reflection and cached in constructorRef.
 * toJson always writes all five keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReadLogModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadLogModel>() {
    /**
     * Indices 0 to 4 here must match the when branches and the bits 0x1 to 0x10 that they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "chapter_id",
        "chapter_title", "position", "readtime"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chapterTitle")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "readTime")

    /**
     * Filled on the first read that misses a key, then reused by later calls on any thread.
     */
    @Volatile
    private var constructorRef: Constructor<ReadLogModel>? = null

    /**
     * Reads a [ReadLogModel] from JSON; absent properties keep their defaults.
     *
     * @throws JsonDataException when a non-null property is null.
     */
    override fun fromJson(reader: JsonReader): ReadLogModel {
        // Placeholders whose values are ignored for any key never read, because that key's mask
        // bit stays set.
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var chapterTitle: String? = null
        var position: Int? = 0
        var readTime: Long? = 0L
        // Each bit cleared marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value, so extra fields in the
            // payload do not fail the read.
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                        "book_id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
                        "chapter_id", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterTitle", "chapter_title", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // A long delegate reads readtime, so values beyond the Int range are kept.
                    readTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime",
                        "readtime", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 equals ~0x1F, with all five low bits cleared, so every key was read non-null and
        // each cast below holds.
        if (mask == -32) {
            // All properties were present.
            return ReadLogModel(
                bookId = bookId as Int,
                chapterId = chapterId as Int,
                chapterTitle = chapterTitle as String,
                position = position as Int,
                readTime = readTime as Long
            )
        } else {
            // Some properties are missing: use the synthetic defaults constructor.
            val localConstructor: Constructor<ReadLogModel> = this.constructorRef
                ?: ReadLogModel::class.java.getDeclaredConstructor(
                    Int::class.java, Int::class.java, String::class.java, Int::class.java,
                    Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: JSON with only book_id and readtime gives mask -1 and ~0x11 = -18, so
            // chapterId, chapterTitle and position take their declared defaults.
            return localConstructor.newInstance(bookId, chapterId, chapterTitle, position, readTime,
                mask, null)
        }
    }

    /**
     * Writes a JSON [ReadLogModel].
     *
     * @throws NullPointerException when [value] is null.
     */
    override fun toJson(writer: JsonWriter, value: ReadLogModel?) {
        // Only non-null models are accepted; callers wanting JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, even when the value equals its default.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("readtime")
        longAdapter.toJson(writer, value.readTime)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length: 21 for GeneratedJsonAdapter(, 12 for ReadLogModel and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ReadLogModel")
        append(')')
    }
}
