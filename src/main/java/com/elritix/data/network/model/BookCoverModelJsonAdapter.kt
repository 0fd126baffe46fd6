/*
 * Reads and writes BookCoverModel as a JSON object with a single "vert" string, using Moshi's
 * String adapter for the value and skipping any other key. fromJson clears bit 0 of a mask when
 * "vert" appears. A mask of -2 allows a direct constructor call; any other value uses the
 * default-arguments constructor, which is found by reflection and cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BookCoverModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookCoverModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vert")

    /**
     * Stored without locking, so concurrent first calls may each look it up, but the cached value
     * is the same constructor either way.
     */
    @Volatile
    private var constructorRef: Constructor<BookCoverModel>? = null

    override fun toJson(writer: JsonWriter, value: BookCoverModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BookCoverModel {
        reader.beginObject()
        var vert: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vert = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "vert", "vert", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // For {"vert":"a"} the mask becomes -1 and ~1 = -2, so the direct path runs. For {} it
        // stays -1, and vert takes its default.
        return if (mask0 == -2) {
            BookCoverModel(
                vert = vert!!
            )
        } else {
            val localConstructor: Constructor<BookCoverModel> =
                this.constructorRef ?: BookCoverModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                vert,
                mask0,
                null
            )
        }
    }

    /**
     * The capacity of 36 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(BookCoverModel)") }
}
