/*
 * Moshi adapter that maps ItemModel to a JSON object with five snake_case keys and back. fromJson
 * reads the keys in any order, sharing one Int adapter and one String adapter among the fields,
 * and clears a bit of mask0 for each key; unknown keys are skipped. If all five were read, the
 * plain constructor builds the object; otherwise the reflective defaults constructor cached in
 * constructorRef fills in the rest. toJson writes all five keys in declaration order.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ItemModel>() {
    /**
     * The indices 0 to 4 that selectName returns match the when branches and the mask bits; an
     * unmatched name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_select", "section_id", "tag_title", "tag_type", "tag_value"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "isSelect")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tagTitle")

    @Volatile
    private var constructorRef: Constructor<ItemModel>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ItemModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ItemModel {
        // Int locals start at 0 rather than null because the defaults constructor takes primitive
        // ints, which newInstance cannot fill from null; the mask, not this 0, decides whether the
        // default is used.
        var isSelect: Int? = 0
        var sectionId: Int? = 0
        var tagTitle: String? = null
        var tagType: Int? = 0
        var tagValue: String? = null
        // Bits 0 to 4 stand for isSelect, sectionId, tagTitle, tagType and tagValue; a set bit
        // means that field was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isSelect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelect", "is_select", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tagTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagTitle", "tag_title", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tagType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagType", "tag_type", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    tagValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagValue", "tag_value", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed whole, so nested values do not break the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        return if (mask0 == 0xffffffe0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ItemModel(
                isSelect = isSelect as Int,
                sectionId = sectionId as Int,
                tagTitle = tagTitle as String,
                tagType = tagType as Int,
                tagValue = tagValue as String
            )
        } else {
            // For {"tag_title":"a","tag_type":2}, mask0 ends as 0xfffffff3, so isSelect, sectionId
            // and tagValue take their defaults of 0, 0 and "". The parameter order is the five
            // fields, then the mask, then the marker.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                ItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

            localConstructor.newInstance(
                isSelect,
                sectionId,
                tagTitle,
                tagType,
                tagValue,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ItemModel?) {
        // A null value is an error; callers that want null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
