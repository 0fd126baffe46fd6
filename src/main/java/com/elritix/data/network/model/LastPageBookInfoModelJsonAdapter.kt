/*
 * Converts JSON objects with four integer keys to and from LastPageBookInfoModel for Moshi.
 * fromJson reads the keys in any order into locals and clears one bit of a mask for each key it
 * reads. It then builds the model with the primary constructor when all four keys came, and
 * otherwise with Kotlin's synthetic defaults constructor, looked up by reflection and cached in
 * constructorRef. toJson writes the same four keys back in a fixed order through the one shared
 * Int adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LastPageBookInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<LastPageBookInfoModel>() {

    /**
     * selectName returns an index into this list, so the order must match the when branches 0 to 3
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "follow_status",
        "book_id",
        "is_original_book")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet<@JvmSuppressWildcards Annotation>(), "userId")

    /**
     * Caches the reflective constructor lookup. Concurrent first calls may each do the lookup, and
     * the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<LastPageBookInfoModel>? = null

    override fun fromJson(reader: JsonReader): LastPageBookInfoModel {
        var userId: Int? = 0
        var followStatus: Int? = 0
        var bookId: Int? = 0
        var isOriginalBook: Int? = 0
        // Starts with every bit set. Reading the key at option index n clears bit n; for example,
        // user_id clears bit 0 through 1.inv(), which is 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName, so both the name and
                    // its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than falling back to a default.
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    followStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followStatus", "follow_status", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isOriginalBook = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOriginalBook", "is_original_book", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared, so every key was present and the plain
        // constructor gets real values.
        return if (mask0 == 0xfffffff0.toInt()) {
            LastPageBookInfoModel(userId!!, followStatus!!, bookId!!, isOriginalBook!!)
        } else {
            // A missing key leaves its bit set; for example, reading only book_id gives
            // 0xfffffffb. The synthetic constructor takes the mask plus a null marker and uses the
            // class defaults wherever a bit is set, ignoring the zero placeholders passed in those
            // slots.
            val localConstructor = constructorRef
            ?: LastPageBookInfoModel::class.java.getDeclaredConstructor(java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(userId, followStatus, bookId, isOriginalBook, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LastPageBookInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("follow_status")
        intAdapter.toJson(writer, value_.followStatus)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("is_original_book")
        intAdapter.toJson(writer, value_.isOriginalBook)
        writer.endObject()
    }

    /**
     * 43 is exactly the length of "GeneratedJsonAdapter(LastPageBookInfoModel)".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LastPageBookInfoModel").append(')')
    }
}
