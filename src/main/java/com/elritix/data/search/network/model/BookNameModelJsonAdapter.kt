/*
 * Reads and writes BookNameModel as a JSON object with a single book_name key, skipping any other
 * key.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookNameModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bookName"
    )

    override fun fromJson(reader: JsonReader): BookNameModel {
        // Starts as the empty string, matching the model's default, so an object without book_name
        // builds an empty name directly, with no mask or reflective constructor.
        var bookName = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws instead of keeping the empty string, and a repeated key keeps
                // its last value.
                0 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
            }
        }
        reader.endObject()
        return BookNameModel(
            bookName = bookName
        )
    }

    /**
     * A null model is refused; otherwise the single property is written under book_name.
     */
    override fun toJson(writer: JsonWriter, value: BookNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("BookNameModel")
        append(')')
    }
}
