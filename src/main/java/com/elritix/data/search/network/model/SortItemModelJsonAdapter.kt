/*
 * Reads and writes SortItemModel as a JSON object keyed id, code and name. The model has no
 * defaults, so fromJson needs no mask or reflective constructor. It collects each value into a
 * nullable local and calls the constructor directly once the object ends. One String adapter
 * serves both code and name.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SortItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<SortItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun toString(): String = "GeneratedJsonAdapter(SortItemModel)"

    override fun fromJson(reader: JsonReader): SortItemModel {
        // Each local starts as null, and null after the loop means the key never appeared.
        var id: Int? = null
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        // Unknown keys are skipped, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here with unexpectedNull, which
                    // is a different error from a missing key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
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
        // Each argument falls back to missingProperty, so an object without id, code or name
        // fails. Example: {"id":1,"code":"a"} fails on name.
        return SortItemModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Refuses null and writes id, code and name in that fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: SortItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
