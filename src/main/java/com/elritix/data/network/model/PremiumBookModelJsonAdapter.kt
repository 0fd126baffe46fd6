/*
 * Converts PremiumBookModel to and from JSON. fromJson reads keys through shared per-type
 * adapters, rejects explicit nulls for the four non-null fields, and tracks the keys it has seen
 * in a bit mask. The mask then picks either the direct constructor or a cached reflective one that
 * applies defaults. book_cover is nullable and has no default, so it is never null-checked and
 * never clears a bit.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremiumBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumBookModel>() {
    /**
     * Option index n corresponds to mask bit n; index 0, book_cover, clears no bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_cover", "book_id",
            "book_name", "premium", "status")

    private val nullableBookCoverModelAdapter: JsonAdapter<BookCoverModel?> =
            moshi.adapter(BookCoverModel::class.java, emptySet(), "bookCover")

    /**
     * Shared by book_id, premium and status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bookName")

    /**
     * Set once, on the first body missing any defaulted key, and reused after that; it is volatile
     * so other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<PremiumBookModel>? = null

    override fun fromJson(reader: JsonReader): PremiumBookModel {
        // A missing book_cover leaves this null, which the model accepts.
        var bookCover: BookCoverModel? = null
        var bookId: Int? = 0
        var bookName: String? = null
        var premium: Int? = 0
        var status: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here is kept as null instead of throwing.
                    bookCover = nullableBookCoverModelAdapter.fromJson(reader)
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw Util.unexpectedNull("bookName", "book_name", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw Util.unexpectedNull("premium", "premium", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Bit 0 belongs to book_cover and always stays set, so a full body clears bits 1 to 4 and
        // gives 0xffffffe1. A body with only book_id and status ends at 0xffffffed and takes the
        // reflective branch, so book_name becomes empty and premium becomes 0.
        return if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            PremiumBookModel(
                    bookCover = bookCover,
                    bookId = bookId!!,
                    bookName = bookName!!,
                    premium = premium!!,
                    status = status!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; the mask selects which defaults apply
            val localConstructor = this.constructorRef ?:
                    PremiumBookModel::class.java.getDeclaredConstructor(BookCoverModel::class.java,
                    Int::class.java, String::class.java, Int::class.java, Int::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow the looked-up signature: the five properties, then the mask,
            // then null for the marker parameter.
            localConstructor.newInstance(
                    bookCover,
                    bookId,
                    bookName,
                    premium,
                    status,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PremiumBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_cover")
        // With Moshi's default writer settings, a null cover drops the book_cover entry unless
        // serializeNulls is turned on.
        nullableBookCoverModelAdapter.toJson(writer, value_.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PremiumBookModel)"
}
