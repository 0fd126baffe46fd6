/*
 * Handles BookBatchModel as a JSON object with the keys book_id and spread_shield. While reading,
 * each recognised key stores its value and clears its bit in mask0. An explicit null for book_id
 * throws. After the object ends, a full mask leads to the direct constructor, and any gap leads to
 * the reflective constructor that fills in defaults. Writing emits both keys, including a null
 * flag.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookBatchModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookBatchModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "spread_shield")

    private val intArrayAdapter: JsonAdapter<IntArray> =
            moshi.adapter(IntArray::class.java, emptySet(), "ids")

    /**
     * Uses the boxed Boolean type so the value can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")

    @Volatile
    private var constructorRef: Constructor<BookBatchModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(BookBatchModel)")
    }

    override fun fromJson(reader: JsonReader): BookBatchModel {
        var ids: IntArray? = null
        var shield: Boolean? = null
        // Bit 0 is book_id and bit 1 is spread_shield. Set bits mark keys not yet seen.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null array is refused because ids is non-null.
                    ids= intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "book_id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // A null is accepted and still counts as present.
                    shield= nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // 0xfffffffc means both keys were read, so ids is non-null.
        return if (mask0 == 0xfffffffc.toInt()) {
            BookBatchModel(
                ids = ids as IntArray,
                shield = shield
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: BookBatchModel::class.java.getDeclaredConstructor(IntArray::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: {"spread_shield":true} clears only bit 1, giving mask0 -3 (0xfffffffd). ids
            // then defaults to an empty array and shield stays true.
            localConstructor.newInstance(ids, shield, mask0,  /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookBatchModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intArrayAdapter.toJson(writer, value_.ids)
        writer.name("spread_shield")
        nullableBooleanAdapter.toJson(writer, value_.shield)
        writer.endObject()
    }
}
