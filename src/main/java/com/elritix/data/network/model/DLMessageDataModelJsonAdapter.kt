/*
 * Converts DLMessageDataModel to and from a JSON object through Moshi. Two list adapters are
 * obtained once from the Moshi instance for the element types and shared by fromJson and toJson.
 * fromJson matches each name against the options table, hands the "type_list" and "list" arrays to
 * those adapters and skips any other key. toJson writes both keys on every call, in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DLMessageDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DLMessageDataModel>() {
    /**
     * Each name's position here is the index that selectName returns: 0 for "type_list", 1 for
     * "list", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type_list", "list")
    private val listOfMessageTypeListModelAdapter: JsonAdapter<List<MessageTypeListModel>> =
        moshi.adapter<List<MessageTypeListModel>>(Types.newParameterizedType(MutableList::class.java,
        MessageTypeListModel::class.java), emptySet(), "typeList")

    private val listOfDLMessageModelAdapter: JsonAdapter<List<DLMessageModel>> =
        moshi.adapter<List<DLMessageModel>>(Types.newParameterizedType(MutableList::class.java,
        DLMessageModel::class.java), emptySet(), "list")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("DLMessageDataModel").append(')')
        }

    override fun fromJson(reader: JsonReader): DLMessageDataModel {
        var typeList: List<MessageTypeListModel>? = null
        var list: List<DLMessageModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list throws, naming both the property and the JSON key, while an absent
                // key is handled after the loop.
                0 -> typeList =
                        listOfMessageTypeListModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeList",
                        "type_list", reader)
                1 -> list = listOfDLMessageModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its variable null, so {"list":[]} yields an empty typeList.
        return DLMessageDataModel(
            typeList = typeList ?: emptyList(),
            list = list ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: DLMessageDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type_list")
        listOfMessageTypeListModelAdapter.toJson(writer, value_.typeList)
        writer.name("list")
        listOfDLMessageModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
