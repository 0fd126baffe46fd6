/*
 * Converts IsVipBookModel to and from JSON using Moshi's streaming reader and writer, handing each
 * field to an adapter obtained from the supplied Moshi instance. fromJson matches keys against a
 * prebuilt options table and keeps the last value seen for each key. It skips unknown keys and
 * builds the model only after the object closes.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsVipBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<IsVipBookModel>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is vip_book and 1 is
     * value_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vip_book", "value_name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
         "vipBook")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
         "valueName")

    override fun fromJson(reader: JsonReader): IsVipBookModel {
        reader.beginObject()
        // A null here means the key has not been seen yet; both fields are required, so one still
        // null after the loop throws missingProperty.
        var int: Int? = null
        var string: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here rather than being treated as an absent
                // key.
                0 -> int = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vipBook", "vip_book", reader)
                1 -> string = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("valueName", "value_name", reader)
                -1 -> {
		    // Unknown name, skip it.
		    reader.skipName()
		    reader.skipValue()
		}
            }
        }
        reader.endObject()
        return IsVipBookModel(
            vipBook = int ?: throw Util.missingProperty("vipBook", "vip_book", reader),
            valueName = string ?: throw Util.missingProperty("valueName", "value_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IsVipBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in the same order, vip_book then value_name, whatever order the
        // input had.
        writer.name("vip_book")
        intAdapter.toJson(writer, value.vipBook)
        writer.name("value_name")
        stringAdapter.toJson(writer, value.valueName)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("IsVipBookModel").append(')') }
}
