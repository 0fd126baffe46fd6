/*
 * Reads and writes CoverModel as a JSON object through Moshi. fromJson walks the object's names
 * against a prebuilt options table and hands the "vert" value to a String adapter obtained once
 * from Moshi. toJson writes that same key back with the same adapter. A missing "vert" key yields
 * an empty string, while a null result from the adapter throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoverModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoverModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vert")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "vert")

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("CoverModel").append(')')
        }

    override fun fromJson(reader: JsonReader): CoverModel {
        var vert: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "vert", the only entry in options; a null here throws instead of
                // falling back to the empty default.
                0 -> vert = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vert", "vert",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoverModel(
            vert = vert ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoverModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value_.vert)
        writer.endObject()
    }
}
