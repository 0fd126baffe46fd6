/*
 * Reads and writes TagsSearchModel as a JSON object with the keys book_tags, section, offset and
 * limit. fromJson reads the object once, storing each known key's value and clearing that key's
 * bit in a mask. When all four keys were read it calls the plain constructor. Otherwise it calls
 * the class's default-argument constructor, so the missing keys take the model's defaults. toJson
 * writes all four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagsSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsSearchModel>() {
    /**
     * Indices here are the values selectName returns, so this order must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_tags",
        "section",
        "offset",
        "limit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tags")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "section")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "offset")

    /**
     * Cached default-argument constructor; if two threads both find it null, the only cost is a
     * repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null

    override fun fromJson(reader: JsonReader): TagsSearchModel {
        var tags: String? = null
        var section: Int? = null
        var offset: Int? = 0
        var limit: Int? = null
        // Starts with every bit set; bits 0 to 3 are cleared as book_tags, section, offset and
        // limit are read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b00000001.inv()
                }
                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0b00000010.inv()
                }
                2 -> {
                    // offset is a non-null Int, so an explicit JSON null is rejected here rather
                    // than stored.
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                        "offset", reader)
                    mask = mask and 0b00000100.inv()
                }
                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0b00001000.inv()
                }
                -1 -> {
                    // Keys not in options are dropped along with their values, so unknown fields
                    // don't fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading all four keys clears bits 0 to 3 of -1, giving 0xfffffff0; if limit is
        // missing, bit 3 stays set and the reflective path is taken.
        if (mask == 0xfffffff0.toInt()) {
            val tmpFilters = tags
            return TagsSearchModel(tmpFilters!!, section, offset!!, limit)
        } else {
            val localConstructor = constructorRef
            val constructor: Constructor<TagsSearchModel>
            if (localConstructor == null) {
                constructor = TagsSearchModel::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            } else {
                constructor = localConstructor
            }
            // The mask tells the synthetic constructor which arguments to replace with their
            // declared defaults; the trailing null fills the marker parameter.
            val tmpTagsSearchModel = constructor.newInstance(tags, section, offset, limit, mask, null)
            return tmpTagsSearchModel
        }
    }

    override fun toJson(writer: JsonWriter, value: TagsSearchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_tags")
        nullableStringAdapter.toJson(writer, value.bookTags)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TagsSearchModel)"
    }
}
