/*
 * Reads and writes TagItemModel, mapping tag_name to tagName and book_num to bookNum. fromJson
 * gathers values into nullable locals and builds the model with the plain constructor, because
 * neither parameter has a default. A missing key and an explicit null each throw their own error,
 * and unknown keys are skipped.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TagItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagItemModel>() {
    /**
     * Index 0 is tag_name and index 1 is book_num, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_name", "book_num")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tagName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "bookNum")

    override fun toString(): String = "GeneratedJsonAdapter(TagItemModel)"

    override fun fromJson(reader: JsonReader): TagItemModel {
        var tagName: String? = null
        var bookNum: Int? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value; only the last occurrence is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tagName = stringAdapter.fromJson(reader)
                    if (tagName == null) {
                        throw Util.unexpectedNull("tagName", "tag_name", reader)
                    }
                }
                1 -> {
                    bookNum = intAdapter.fromJson(reader)
                    // A JSON null for book_num throws here instead of leaving the count unset.
                    if (bookNum == null) {
                        throw Util.unexpectedNull("bookNum", "book_num", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and triggers missingProperty. Example:
        // {"tag_name":"x"} fails on book_num.
        return TagItemModel(
            tagName = tagName ?: throw Util.missingProperty("tagName", "tag_name", reader),
            bookNum = bookNum ?: throw Util.missingProperty("bookNum", "book_num", reader)
        )
    }

    /**
     * Rejects null and writes tag_name before book_num.
     */
    override fun toJson(writer: JsonWriter, value_: TagItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_name")
        stringAdapter.toJson(writer, value_.tagName)
        writer.name("book_num")
        intAdapter.toJson(writer, value_.bookNum)
        writer.endObject()
    }
}
