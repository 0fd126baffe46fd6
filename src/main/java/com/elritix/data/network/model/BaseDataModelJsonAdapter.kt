/*
 * Reads and writes BaseDataModel<T> as a JSON object with the keys "code", "data" and "desc",
 * passing each value to a Moshi adapter built once in the constructor. The one type argument in
 * types picks the adapter for "data", so the class must be given exactly one type. fromJson needs
 * all three keys with non-null values and skips any other key. toJson writes the three keys in a
 * fixed order and rejects a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class BaseDataModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<BaseDataModel<T>>() {

    init {
        // Only types[0] is read, for the "data" adapter, so any other count is rejected here,
        // before the property initializers below run.
        require(types.size == 1) {
            buildString {
                append("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ")
                append(types.size)
            }
        }
    }

    /**
     * Order matters: selectName returns 0, 1 or 2 by position in this list, and the when branches
     * in fromJson rely on that; a key not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val tNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    override fun toString(): String =
            buildString(35) {
                append("GeneratedJsonAdapter(").append("BaseDataModel").append(')')
            }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): BaseDataModel<T> {
        var code: Int? = null
        var data: T? = null
        var desc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                // The adapter is declared for T?, but a JSON null is still rejected here, so data
                // is never null in the result.
                1 -> data = tNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                2 -> desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object throws here, so no constructor defaults apply for this
        // model.
        return BaseDataModel<T>(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                desc = desc ?: throw Util.missingProperty("desc", "desc", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BaseDataModel<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }
}
