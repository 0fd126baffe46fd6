/*
 * Converts ChapterBatchModel to and from a JSON object with the keys book_id, chapter_id,
 * spread_shield and batch. fromJson walks the object once. It records the value of each known key
 * and clears one bit of a mask for each key it sees. If all four keys appeared, it calls the plain
 * constructor. Otherwise it passes the mask to the Kotlin defaults constructor, which is found by
 * reflection and cached in constructorRef, so absent keys take the class's own defaults. The
 * per-type adapters are fetched from Moshi once, at construction, and both directions share them.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChapterBatchModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterBatchModel>() {
    /**
     * The order of the names matters: selectName returns the index within this list, and the when
     * branches in fromJson are keyed on 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id", "spread_shield", "batch")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "chapterIds")
    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "batch")
    @Volatile
    private var constructorRef: Constructor<ChapterBatchModel>? = null
    override fun fromJson(reader: JsonReader): ChapterBatchModel {
        // The mask starts with every bit set, and each key read clears its bit (bit 0 book_id, bit
        // 1 chapter_id, bit 2 spread_shield, bit 3 batch); a bit still set tells the defaults
        // constructor to use that parameter's default.
        var mask = -1
        var bookId: Int? = 0
        var chapterIds: IntArray? = null
        var spreadShield: Boolean? = null
        var batch: Int? = null
        reader.beginObject()
        while(reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for book_id or chapter_id is rejected with an error rather than
                    // falling back to a default.
                    bookId = intAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    chapterIds = intArrayAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("chapterIds", "chapter_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is accepted here and for batch, and it still clears the bit, so
                    // an explicit null overrides the default.
                    spreadShield = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    batch = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has exactly the four low bits cleared, so this branch runs only when every
        // key was read, which is why the !! checks hold; for example, a body with only book_id and
        // chapter_id leaves 0xfffffffc, and the else branch fills in spreadShield and batch.
        return if (mask == 0xfffffff0.toInt()) {
            // All parameters with reflection defaults are present.
            ChapterBatchModel(
                bookId = bookId!!,
                chapterIds = chapterIds!!,
                spreadShield = spreadShield,
                batch = batch
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ChapterBatchModel> = this.constructorRef ?:
            ChapterBatchModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                IntArray::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments mirror the looked-up signature: the four values, then the mask, then
            // null for the marker parameter; a value whose mask bit is set is ignored in favour of
            // the default.
            localConstructor.newInstance(bookId, chapterIds, spreadShield, batch, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, instance: ChapterBatchModel?) {
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in a fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, instance.bookId)
        writer.name("chapter_id")
        intArrayAdapter.toJson(writer, instance.chapterIds)
        writer.name("spread_shield")
        nullableBooleanAdapter.toJson(writer, instance.spreadShield)
        writer.name("batch")
        nullableIntAdapter.toJson(writer, instance.batch)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact length of the result: 21 characters for the prefix, 17 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ChapterBatchModel").append(')')
    }
}
