/*
 * Converts BookAndExtensionModel to and from a JSON object with "book" and "extension" keys,
 * passing each value to the adapter Moshi supplies for BookModel or BookExtensionModel. Neither
 * property has a default, so fromJson uses no mask and no reflective constructor. It collects both
 * values, skips any other key, and calls the constructor only after checking that each value was
 * seen.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookAndExtensionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookAndExtensionModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book", "extension")

    private val bookModelAdapter: JsonAdapter<BookModel> =
        moshi.adapter(BookModel::class.java, emptySet(), "book")

    private val bookExtensionModelAdapter: JsonAdapter<BookExtensionModel> =
        moshi.adapter(BookExtensionModel::class.java, emptySet(), "extension")

    override fun toJson(writer: JsonWriter, value: BookAndExtensionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book")
        bookModelAdapter.toJson(writer, value.book)
        writer.name("extension")
        bookExtensionModelAdapter.toJson(writer, value.extension)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BookAndExtensionModel {
        reader.beginObject()
        var book: BookModel? = null
        var extension: BookExtensionModel? = null
        while (reader.hasNext()) {
            // In options, index 0 is "book" and index 1 is "extension"; -1 covers any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but null fails here with unexpectedNull, a different error
                // from the missingProperty thrown for an absent key.
                0 -> book = bookModelAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "book", "book", reader
                )
                1 -> extension = bookExtensionModelAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "extension", "extension", reader
                )
            }
        }
        reader.endObject()
        // For {"book":{...}} alone, extension is still null at this point, so missingProperty
        // names it and the constructor is never called.
        return BookAndExtensionModel(
            book = book ?: throw Util.missingProperty("book", "book", reader),
            extension = extension ?: throw Util.missingProperty("extension", "extension", reader)
        )
    }

    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(BookAndExtensionModel)") }
}
