/*
 * Converts TagsSearchModel to and from JSON. fromJson reads keys in any order and clears one mask
 * bit per key seen. It builds the model directly when all four keys appeared, or through the
 * cached Kotlin default-argument constructor otherwise, so missing keys take their declared
 * defaults. toJson writes book_tags, section, offset and limit in that order.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for TagsSearchModel.
 *
 * @see TagsSearchModel
 */
class TagsSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsSearchModel>() {
    /**
     * Indices are book_tags 0, section 1, offset 2 and limit 3. Each index is also the mask bit
     * that key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_tags", "section", "offset", "limit")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tags")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "section")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "offset")

    /**
     * 37 = 21 for the prefix + 15 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(
        capacity = 37,
        builderAction = {
            append("GeneratedJsonAdapter(").append("TagsSearchModel").append(')')
        }
    )

    override fun fromJson(reader: JsonReader): TagsSearchModel {
        var offset: Int? = 0
        reader.beginObject()
        var bookTags: String? = null
        var section: Int? = null
        var limit: Int? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookTags = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A JSON null for offset throws; only the other three properties accept null.
                    offset = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("offset", "offset", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 were all cleared, so every key was present and offset!! cannot
        // fail.
        return if (mask == -16) {
            TagsSearchModel(
                bookTags = bookTags,
                section = section,
                offset = offset!!,
                limit = limit
            )
        } else {
            // Parameter types follow declaration order (String, Integer, int, Integer), then come
            // the int mask and the marker class. The result is cached for later reads.
            val localConstructor: Constructor<TagsSearchModel> = this.constructorRef ?:
                TagsSearchModel::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, {"offset":20} leaves mask -5, so bookTags takes its empty-string
            // default, section and limit are null, and offset is 20.
            localConstructor.newInstance(
                bookTags,
                section,
                offset,
                limit,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagsSearchModel?) {
        if (value_ == null) {
            // A null model is rejected; wrap with nullSafe() to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_tags")
        nullableStringAdapter.toJson(writer, value_.bookTags)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null
}
