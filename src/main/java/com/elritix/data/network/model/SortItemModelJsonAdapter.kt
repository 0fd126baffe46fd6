/*
 * Reads and writes SortItemModel as a JSON object with "id", "code" and "name". No parameter has a
 * default, so fromJson needs no mask or reflection. It collects nullable locals and calls the
 * constructor once the object ends.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SortItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<SortItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): SortItemModel = with(reader) {
        beginObject()
        var id: Int? = null
        var code: String? = null
        var name: String? = null
        while (hasNext()) {
            when (selectName(options)) {
                // A key given twice keeps its last value. A JSON null throws straight away instead
                // of waiting for the missing check.
                0 -> id = intAdapter.fromJson(this) ?:
                        throw Util.unexpectedNull("id", "id", this)
                1 -> code = stringAdapter.fromJson(this) ?:
                        throw Util.unexpectedNull("code", "code", this)
                2 -> name = stringAdapter.fromJson(this) ?:
                        throw Util.unexpectedNull("name", "name", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Any key never seen leaves its local null, and missingProperty then throws. So for
        // {"id":1,"code":"a"}, reading fails on "name".
        return@with SortItemModel(
            id = id ?: throw Util.missingProperty("id", "id", this),
            code = code ?: throw Util.missingProperty("code", "code", this),
            name = name ?: throw Util.missingProperty("name", "name", this)
        )
    }

    /**
     * The shared stringAdapter writes both code and name. A null value throws here rather than
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SortItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SortItemModel").append(')')
    }
}
