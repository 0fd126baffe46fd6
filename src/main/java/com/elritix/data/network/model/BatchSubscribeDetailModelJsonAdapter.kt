/*
 * Converts BatchSubscribeDetailModel to and from JSON, mapping book_id, chapter_id, cost_time and
 * chapter_title onto its four properties. fromJson clears one mask bit for each key it reads. If
 * all four were read it calls the primary constructor. Otherwise it uses the cached Kotlin
 * defaults constructor, so absent keys take their declared defaults. Explicit nulls throw, unknown
 * keys are skipped, and toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchSubscribeDetailModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "chapter_id", "cost_time", "chapter_title")

    /**
     * One Int adapter serves both book_id and chapter_id.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeDetailModel>? = null

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("BatchSubscribeDetailModel")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): BatchSubscribeDetailModel {
        var bookIdValue = 0
        var chapterIdValue = 0
        var timeValue = 0L
        // Stays null if chapter_title is absent; the defaults constructor then gets null and
        // replaces it with the empty-string default.
        var chapterTitleValue: String? = null
        // Each property read clears its bit; -16 means all four were present.
        var seenFieldMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookIdValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    seenFieldMask = seenFieldMask and 1.inv()
                }

                1 -> {
                    chapterIdValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    seenFieldMask = seenFieldMask and 2.inv()
                }

                2 -> {
                    timeValue = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "cost_time", reader)
                    seenFieldMask = seenFieldMask and 4.inv()
                }

                // A JSON null for chapter_title throws instead of falling back to the default,
                // since only an absent key leaves its bit set.
                3 -> {
                    chapterTitleValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chapterTitle", "chapter_title",
                            reader
                        )
                    seenFieldMask = seenFieldMask and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading every key but chapter_title gives -1 and ~1 and ~2 and ~4 = -8; bit 8
        // stays set, so the defaults path runs and chapterTitle becomes empty.
        if (seenFieldMask == -16) {
            return BatchSubscribeDetailModel(
                bookId = bookIdValue,
                chapterId = chapterIdValue,
                time = timeValue,
                chapterTitle = chapterTitleValue as String
            )
        } else {
            // The parameter types must follow the property order and then come the int mask and
            // the marker; the set bits in the mask choose which arguments are replaced by
            // defaults.
            @Suppress("DEPRECATION")
            val assembleFn = constructorRef ?: BatchSubscribeDetailModel::class
                .java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The final null fills the DefaultConstructorMarker parameter, which only keeps this
            // signature distinct from the primary constructor.
            return assembleFn.newInstance(
                bookIdValue,
                chapterIdValue,
                timeValue,
                chapterTitleValue,
                seenFieldMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BatchSubscribeDetailModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        return with(writer) {
            beginObject()
            name("book_id")
            intAdapter.toJson(this, value_.bookId)
            name("chapter_id")
            intAdapter.toJson(this, value_.chapterId)
            name("cost_time")
            longAdapter.toJson(this, value_.time)
            name("chapter_title")
            stringAdapter.toJson(this, value_.chapterTitle)
            endObject()
        }
    }
}
