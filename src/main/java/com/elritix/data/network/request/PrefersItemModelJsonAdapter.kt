/*
 * Converts PrefersItemModel to and from a JSON object with string keys tag_value and tag_type,
 * using one shared String adapter. fromJson records each key it reads in a bitmask. It then builds
 * the object either directly or through the Kotlin defaults constructor, looked up once and cached
 * in constructorRef, so an absent key becomes an empty string. toJson writes both keys
 * unconditionally.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Generated JsonAdapter for PrefersItemModel.
 */
internal class PrefersItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrefersItemModel>() {

    /**
     * The order here sets the indices: tag_value is 0 and tag_type is 1, matching the when
     * branches below and the mask bits they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_value", "tag_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "tagValue")

    @Volatile
    private var constructorRef: Constructor<PrefersItemModel>? = null

    override fun fromJson(reader: JsonReader): PrefersItemModel {
        var _mask0: Int = -1
        reader.beginObject()
        var tagValue: String? = null
        var tagType: String? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values, so extra fields
            // in the payload do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tagValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagValue",
                            "tag_value", reader)
                    _mask0 = _mask0 and 0x00000001.inv()
                }
                1 -> {
                    // unexpectedNull gets the Kotlin property name and then the JSON key, so the
                    // error names both; a JSON null is an error here, not a request for the
                    // default.
                    tagType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagType",
                            "tag_type", reader)
                    _mask0 = _mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared. With only tag_type present, bit 0 stays set and the
        // mask is -3, so tagValue is passed as null and the defaults constructor replaces it with
        // an empty string.
        return if (_mask0 == -4) {
            PrefersItemModel(
                tagValue = tagValue as String,
                tagType = tagType as String
            )
        } else {
            val localConstructor: Constructor<PrefersItemModel>? = constructorRef
            if (localConstructor == null) {
                val constructor = PrefersItemModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(
                tagValue,
                tagType,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PrefersItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_value")
        stringAdapter.toJson(writer, value.tagValue)
        writer.name("tag_type")
        stringAdapter.toJson(writer, value.tagType)
        writer.endObject()
    }

    /**
     * 38 is the exact length of GeneratedJsonAdapter(PrefersItemModel).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("PrefersItemModel")
        append(')')
    }
}
