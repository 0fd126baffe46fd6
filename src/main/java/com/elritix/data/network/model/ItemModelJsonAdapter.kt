/*
 * Converts ItemModel to and from JSON under a stricter contract than the invite adapters: every
 * local starts as null, and each of the five keys must appear with a non-null value. One int
 * adapter serves is_select, section_id and tag_type, and one string adapter serves tag_title and
 * tag_value. fromJson reads the whole object before checking for absent keys, and toJson writes
 * all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ItemModel>() {
    /**
     * selectName returns a name's position in this list, and that position must match the when
     * branches 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_select", "section_id",
            "tag_title", "tag_type", "tag_value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "isSelect")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tagTitle")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ItemModel").append(')') }

    override fun fromJson(reader: JsonReader): ItemModel {
        reader.beginObject()
        var isSelect: Int? = null
        var sectionId: Int? = null
        var tagTitle: String? = null
        var tagType: Int? = null
        var tagValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value fails at once through unexpectedNull,
                // before the rest of the object is read.
                0 -> isSelect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelect",
                        "is_select", reader)
                1 -> sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
                        "section_id", reader)
                2 -> tagTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagTitle",
                        "tag_title", reader)
                3 -> tagType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagType", "tag_type",
                        reader)
                4 -> tagValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagValue",
                        "tag_value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here, after endObject, in argument order: if both is_select and
        // tag_value were missing, the error names isSelect, since that check runs first.
        return ItemModel(
                isSelect = isSelect ?: throw Util.missingProperty("isSelect", "is_select", reader),
                sectionId = sectionId ?: throw Util.missingProperty("sectionId", "section_id", reader),
                tagTitle = tagTitle ?: throw Util.missingProperty("tagTitle", "tag_title", reader),
                tagType = tagType ?: throw Util.missingProperty("tagType", "tag_type", reader),
                tagValue = tagValue ?: throw Util.missingProperty("tagValue", "tag_value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options table, and all five are always
        // written.
        writer.name("is_select")
        intAdapter.toJson(writer, value_.isSelect)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("tag_title")
        stringAdapter.toJson(writer, value_.tagTitle)
        writer.name("tag_type")
        intAdapter.toJson(writer, value_.tagType)
        writer.name("tag_value")
        stringAdapter.toJson(writer, value_.tagValue)
        writer.endObject()
    }
}
