/*
 * Converts SearchByBookNameModel to and from a JSON object. fromJson accepts keys in any order and
 * tracks which ones appeared in a bit mask. It calls the primary constructor when all four keys
 * appeared. Otherwise it calls the Kotlin default-argument constructor, looked up by reflection
 * and cached in constructorRef, so missing keys take the class defaults. toJson writes all four
 * names in a fixed order.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for SearchByBookNameModel.
 *
 * @see SearchByBookNameModel
 */
class SearchByBookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchByBookNameModel>() {
    /**
     * Each key's index here is also its when branch and its mask bit: offset 0, limit 1, book_name
     * 2, section 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit", "book_name", "section")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "offset")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bookName")

    /**
     * Capacity 43 is the exact length of the result: 21 characters for the prefix, 21 for the
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(
        capacity = 43,
        builderAction = {
            append("GeneratedJsonAdapter(").append("SearchByBookNameModel").append(')')
        }
    )

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        var offset: Int? = 0
        reader.beginObject()
        var limit: Int? = null
        var bookName: String? = null
        var section: Int? = null
        // Starts with all bits set. Each key read clears its own bit, so a bit still set marks a
        // property left to its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for offset fails the read instead of falling back to
                    // 0.
                    offset = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("offset", "offset", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit null also clears the bit, so bookName ends as null rather than
                    // the empty-string default.
                    bookName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, so only input with all four keys present reaches the
        // primary constructor.
        return if (mask == -16) {
            SearchByBookNameModel(
                offset = offset!!,
                limit = limit,
                bookName = bookName,
                section = section
            )
        } else {
            // Kotlin's synthetic constructor takes the four values, the mask and a marker, and it
            // defaults each parameter whose bit is set. For example, {"book_name":"a"} gives mask
            // -5, so offset becomes 0 and limit and section become null.
            val localConstructor: Constructor<SearchByBookNameModel> = this.constructorRef ?:
                SearchByBookNameModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                offset,
                limit,
                bookName,
                section,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchByBookNameModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("book_name")
        nullableStringAdapter.toJson(writer, value_.bookName)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null
}
