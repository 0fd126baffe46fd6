/*
 * Parses and writes DedicatedBookModel as a flat JSON object with five snake_case keys, using
 * String, Int and Float delegates resolved once from Moshi. fromJson starts each field at the
 * model's default and overwrites it when the key appears. It skips unknown keys, rejects explicit
 * nulls, then calls the constructor directly. toJson emits all five keys in the same order as
 * options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DedicatedBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedBookModel>() {
    /**
     * Positions 0 to 4 in this list are the branch numbers used in fromJson.
     */
    private val options = JsonReader.Options.of(
        "book_cover",
        "book_id",
        "book_name",
        "subclass_name",
        "book_score"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bookCover")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "bookId")
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "bookScore")

    override fun fromJson(reader: JsonReader): DedicatedBookModel {
        reader.beginObject()
        // These values equal the data class defaults, so {"book_id": 7} yields bookId 7 with empty
        // strings and a score of 0.0, with no default-constructor reflection.
        var bookCover = ""
        var bookId = 0
        var bookName = ""
        var subclassName = ""
        var bookScore = 0F
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookCover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookCover", "book_cover", reader)
                1 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                2 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                3 -> subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassName", "subclass_name", reader)
                // The JSON number is narrowed to Float, so 4.75 is kept exactly but a score with
                // more digits is rounded.
                4 -> bookScore = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookScore", "book_score", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DedicatedBookModel(bookCover, bookId, bookName, subclassName, bookScore)
    }

    /**
     * A null model throws; otherwise every field is written, including empty strings and zeros.
     */
    override fun toJson(writer: JsonWriter, value: DedicatedBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_cover")
        stringAdapter.toJson(writer, value.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.bookScore)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DedicatedBookModel)"
}
