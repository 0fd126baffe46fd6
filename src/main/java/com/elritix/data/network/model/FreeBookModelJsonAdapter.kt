/*
 * Converts between JSON objects with ten snake_case keys and FreeBookModel. fromJson starts each
 * local at the same value as the model's default and overwrites it for each key that selectName
 * matches. It then calls the primary constructor, so missing keys keep their defaults without a
 * bitmask or reflection. Adapters are shared by type: one int adapter serves three fields, one
 * long adapter three and one string adapter two. Only book_cover accepts JSON null; a null on any
 * other key throws. toJson writes all ten keys in the same order as the options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreeBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreeBookModel>() {

    /**
     * selectName returns positions in this list, and branches 0 through 9 in fromJson follow the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_cover",
        "book_id",
        "book_name",
        "book_score",
        "book_update",
        "class_name",
        "limit_end_time",
        "section_id",
        "subclass_id",
        "update_time"
    )

    /**
     * Nullable type, so an explicit JSON null for book_cover becomes a null bookCover instead of
     * an error; the name argument only labels errors.
     */
    private val nullableBookCoverModelAdapter: JsonAdapter<BookCoverModel?> = moshi.adapter(
        BookCoverModel::class.java, emptySet(), "bookCover"
    )

    /**
     * javaPrimitiveType is always non-null for Int, Double and Long, so this !! and the two below
     * cannot throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "bookId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "bookName"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!, emptySet(), "bookScore"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "bookUpdate"
    )

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FreeBookModel").append(')')
    }

    public override fun fromJson(reader: JsonReader): FreeBookModel {
        var bookCover: BookCoverModel? = null
        // Each non-cover local starts non-null and only ever receives non-null values, so the !!
        // calls at construction never throw; e.g. {"book_id":5} yields bookId 5, bookName "" and
        // bookScore 0.0.
        var bookId: Int? = 0
        var bookName: String? = ""
        var bookScore: Double? = 0.0
        var bookUpdate: Long? = 0L
        var className: String? = ""
        var limitEndTime: Long? = 0L
        var sectionId: Int? = 0
        var subclassId: Int? = 0
        var updateTime: Long? = 0L

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check, so a missing key and an explicit null both leave bookCover null.
                0 -> bookCover = nullableBookCoverModelAdapter.fromJson(reader)
                // Example: {"book_id":null} throws an exception naming both the property bookId
                // and the key book_id.
                1 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookId", "book_id", reader
                )
                2 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookName", "book_name", reader
                )
                3 -> bookScore = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookScore", "book_score", reader
                )
                4 -> bookUpdate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookUpdate", "book_update", reader
                )
                5 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "className", "class_name", reader
                )
                6 -> limitEndTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "limitEndTime", "limit_end_time", reader
                )
                7 -> sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sectionId", "section_id", reader
                )
                8 -> subclassId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subclassId", "subclass_id", reader
                )
                9 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updateTime", "update_time", reader
                )
                -1 -> {
                    // Unknown keys are consumed with their values so the loop resumes at the next
                    // name; if a key is repeated, the last value wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FreeBookModel(
            bookCover = bookCover,
            bookId = bookId!!,
            bookName = bookName!!,
            bookScore = bookScore!!,
            bookUpdate = bookUpdate!!,
            className = className!!,
            limitEndTime = limitEndTime!!,
            sectionId = sectionId!!,
            subclassId = subclassId!!,
            updateTime = updateTime!!
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FreeBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_cover")
        // A null cover is passed on to the nullable adapter rather than rejected, unlike the other
        // fields.
        nullableBookCoverModelAdapter.toJson(writer, value_.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_score")
        doubleAdapter.toJson(writer, value_.bookScore)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.bookUpdate)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("limit_end_time")
        longAdapter.toJson(writer, value_.limitEndTime)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("subclass_id")
        intAdapter.toJson(writer, value_.subclassId)
        writer.name("update_time")
        longAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }

}
