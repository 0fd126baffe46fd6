/*
 * Converts BookListModel to and from JSON, handing each field's value to a Moshi adapter fetched
 * once in the constructor. fromJson matches keys against a fixed options table, gathers values in
 * nullable locals and builds the model only after the object closes; toJson writes the same four
 * keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookListModel>() {
    /**
     * selectName returns the index in this order: 0 cover, 1 id, 2 name, 3 section, and -1 for any
     * other key.
     */
    private val options = JsonReader.Options.of("book_cover", "book_id", "book_name", "section_id")

    private val coverModelAdapter = moshi.adapter<CoverModel>(CoverModel::class.java, kotlin.collections.emptySet(), "cover")

    /**
     * One primitive int adapter serves both bookId and sectionId.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "bookId")

    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "bookName")

    override fun fromJson(reader: JsonReader): BookListModel {
        var cover: CoverModel? = null
        var bookId: Int? = null
        var bookName: String? = null
        var sectionId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, and a repeated key overwrites the earlier
                // value.
                0 -> cover = coverModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cover",
                    "book_cover", reader
                )
                1 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookId",
                    "book_id", reader
                )
                2 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookName",
                    "book_name", reader
                )
                3 -> sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sectionId",
                    "section_id", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a missing cover fails: {"book_id":7} throws, while the same input with a cover
        // yields bookId 7, bookName "" and sectionId 0.
        return BookListModel(
            cover = cover ?: throw Util.missingProperty("cover", "book_cover", reader),
            bookId = bookId ?: 0,
            bookName = bookName ?: "",
            sectionId = sectionId ?: 0
        )
    }

    /**
     * Writes all four keys, defaults included.
     */
    override fun toJson(writer: JsonWriter, value_: BookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_cover")
        coverModelAdapter.toJson(writer, value_.cover)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.endObject()
    }

    /**
     * Capacity 35 equals the length of GeneratedJsonAdapter(BookListModel): 21 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BookListModel").append(')')
    }
}
