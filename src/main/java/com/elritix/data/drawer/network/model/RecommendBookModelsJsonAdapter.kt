/*
 * Decodes and encodes RecommendBookModels as a JSON object with seven keys, all of them required
 * and non-null. fromJson loops over the object and matches each key by its index in options. It
 * buffers each value in a local nullable variable, then builds the model only after endObject.
 * toJson writes the same seven keys in a fixed order, using the same shared sub-adapters, so its
 * output can be read back by fromJson.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendBookModelsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendBookModels>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson; pos_id and deep_link are the wire names of posId and deepLink.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "posType", "pos_id",
            "title", "tjNum", "deep_link", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * One adapter serves posType, pos_id and tjNum.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "posType")

    private val listOfRecommendBookModelAdapter: JsonAdapter<List<RecommendBookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RecommendBookModel::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): RecommendBookModels {
        // Every local starts as null, so a null after the loop means its key never appeared.
        var name: String? = null
        var posType: Int? = null
        var posId: Int? = null
        var title: String? = null
        var tjNum: Int? = null
        var deepLink: String? = null
        var data_: List<RecommendBookModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key not in options; its name and value are both skipped, so extra fields
            // are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A value that decodes to null throws unexpectedNull at once, naming both the
                // Kotlin property and the JSON key; a duplicate key simply overwrites the earlier
                // value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> posType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posType",
                        "posType", reader)
                2 -> posId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posId",
                        "pos_id", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                4 -> tjNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tjNum",
                        "tjNum", reader)
                5 -> deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLink",
                        "deep_link", reader)
                // Each list element is decoded by whatever adapter Moshi supplies for
                // RecommendBookModel.
                6 -> data_ = listOfRecommendBookModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        // Arguments are checked in order, so the first absent key in this list is the one reported
        // by missingProperty.
        return RecommendBookModels(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                posType = posType ?: throw Util.missingProperty("posType", "posType", reader),
                posId = posId ?: throw Util.missingProperty("posId", "pos_id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                tjNum = tjNum ?: throw Util.missingProperty("tjNum", "tjNum", reader),
                deepLink = deepLink ?: throw Util.missingProperty("deepLink", "deep_link", reader),
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Null input throws instead of writing JSON null; wrapping the adapter with nullSafe() handles
     * that case.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendBookModels?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys use the JSON names from options, not the Kotlin names, so this output round-trips
        // through fromJson.
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("posType")
        intAdapter.toJson(writer, value_.posType)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("tjNum")
        intAdapter.toJson(writer, value_.tjNum)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("data")
        listOfRecommendBookModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("RecommendBookModels").append(')') }
}
