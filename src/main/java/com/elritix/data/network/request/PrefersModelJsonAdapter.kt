/*
 * Converts PrefersModel to and from a JSON object with the keys select_type, section and select.
 * fromJson reads the keys in any order into nullable locals and then requires all three to be
 * present, while toJson always writes all three in a fixed order. Both directions use the same two
 * delegate adapters, which are built once when the adapter is constructed.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrefersModel>() {

    /**
     * The order of the names fixes the index that selectName returns, so 0, 1 and 2 must stay in
     * step with the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("select_type", "section", "select")

    /**
     * Primitive Int adapter shared by selectType and section, so an explicit JSON null for either
     * key ends in unexpectedNull rather than a null field.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "selectType")

    private val listOfPrefersItemModelAdapter = moshi.adapter<List<PrefersItemModel>>(
        Types.newParameterizedType(List::class.java, PrefersItemModel::class.java),
        emptySet(),
        "select"
    )

    override fun fromJson(reader: JsonReader): PrefersModel {
        // These start as null so that a key missing from the input can be told apart from one that
        // was read.
        var selectType: Int? = null
        var section: Int? = null
        var select: List<PrefersItemModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    selectType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selectType", "select_type", reader
                    )
                }
                1 -> {
                    section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "section", "section", reader
                    )
                }
                2 -> {
                    select = listOfPrefersItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "select", "select", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys are required: for example, {"select_type":1,"section":2} gets through the
        // loop but throws missingProperty for select at this point.
        return PrefersModel(
            selectType = selectType ?: throw Util.missingProperty("selectType", "select_type", reader),
            section = section ?: throw Util.missingProperty("section", "section", reader),
            select = select ?: throw Util.missingProperty("select", "select", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrefersModel?) {
        // A null model is rejected; a caller that needs to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("select_type")
        intAdapter.toJson(writer, value_.selectType)
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("select")
        listOfPrefersItemModelAdapter.toJson(writer, value_.select)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrefersModel)"
    }
}
