/*
 * Converts between JSON objects keyed "tag_name" and "book_num" and TagItemModel values, handing
 * each field to Moshi's String and Int adapters. Reading accepts the keys in any order and
 * requires both of them, while writing emits both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagItemModel>() {

    /**
     * selectName returns an index into this list, so the when branches in fromJson must keep the
     * same order.
     */
    private val options = JsonReader.Options.of("tag_name", "book_num")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tagName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookNum")

    override fun fromJson(reader: JsonReader): TagItemModel {
        var tagName: String? = null
        var bookNum: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> tagName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tagName", "tag_name", reader)
                1 -> bookNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookNum", "book_num", reader)
                -1 -> {
                    // Unknown keys are dropped by skipping both the name and its whole value,
                    // which leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws missingProperty here, while an explicit JSON null
        // has already thrown unexpectedNull inside the loop.
        return TagItemModel(
            tagName = tagName ?: throw Util.missingProperty("tagName", "tag_name", reader),
            bookNum = bookNum ?: throw Util.missingProperty("bookNum", "book_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagItemModel?) {
        // A null model is rejected, so writing a nullable value needs the nullSafe wrapper named
        // in the message.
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

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("TagItemModel").append(')')
        }
    }
}
