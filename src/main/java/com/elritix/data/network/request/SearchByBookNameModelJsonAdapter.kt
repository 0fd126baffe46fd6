/*
 * Reads and writes SearchByBookNameModel as a JSON object with the keys offset, limit, book_name
 * and section. offset goes through a primitive Int adapter that throws on JSON null, while the
 * other three fields go through adapters that let null through. fromJson keeps the class defaults
 * for absent keys and skips unknown ones, and toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SearchByBookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchByBookNameModel>() {

    private val options = JsonReader.Options.of("offset", "limit", "book_name", "section")

    /**
     * The primitive adapter is used only for offset, which must not be null.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "offset")

    /**
     * The boxed Int type gives an adapter that returns null for JSON null; limit and section both
     * use it.
     */
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "limit")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bookName")

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        var offset = 0
        var limit: Int? = null
        // The default is "" and not null, so {} gives bookName "" while {"book_name":null} gives
        // null.
        var bookName: String? = ""
        var section: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset", "offset", reader
                    )
                }
                // No null check here, so a JSON null replaces the default.
                1 -> limit = nullableIntAdapter.fromJson(reader)
                2 -> bookName = nullableStringAdapter.fromJson(reader)
                3 -> section = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional arguments, so this order must match the SearchByBookNameModel constructor.
        return SearchByBookNameModel(offset, limit, bookName, section)
    }

    override fun toJson(writer: JsonWriter, value_: SearchByBookNameModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        // A null limit, bookName or section is passed to the nullable adapters instead of being
        // rejected.
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("book_name")
        nullableStringAdapter.toJson(writer, value_.bookName)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchByBookNameModel)"
    }
}
