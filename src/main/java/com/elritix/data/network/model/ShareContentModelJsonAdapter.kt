/*
 * Converts between JSON and ShareContentModel for Moshi, using one String adapter for all four
 * properties. fromJson tracks which keys arrived in mask0. With all four present it calls the
 * constructor directly; otherwise it calls the default-argument constructor reflectively so absent
 * fields become empty strings. toJson always writes all four keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareContentModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShareContentModel>() {
    /**
     * An index in this list is both the fromJson branch and the mask bit (1 shl index) cleared
     * when that key is read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "cover",
        "url"
    )

    /**
     * Shared by title, description, cover and url, since every property is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    @Volatile
    private var constructorRef: Constructor<ShareContentModel>? = null

    override fun fromJson(reader: JsonReader): ShareContentModel {
        var title: String? = null
        var description: String? = null
        var cover: String? = null
        var url: String? = null
        // Bit i set means options index i has not been read yet.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // Unknown keys are dropped with their values so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> { // title: String
                    // A JSON null throws instead of taking the empty-string default, and a
                    // repeated key overwrites the earlier value.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader,
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> { // description: String
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader,
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> { // cover: String
                    cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cover", "cover", reader,
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> { // url: String
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url", "url", reader,
                    )
                    mask0 = mask0 and 8.inv()
                }

            }
        }
        reader.endObject()
        // every one of the 4 fields was read
        if (mask0 == -16) {
            // Reached only when mask0 is -16, meaning each local holds a non-null string, so the
            // casts succeed.
            return ShareContentModel(
                title = title as String,
                description = description as String,
                cover = cover as String,
                url = url as String
            )
        } else {
            // Example: {"title":"a","url":"u"} gives mask0 = -1 and ~1 and ~8 = -10, so
            // description and cover fall back to "".
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // Four String parameters, then the Int mask and the marker type; this must match
                // the model's default-argument constructor or the lookup throws
                // NoSuchMethodException.
                constructor = ShareContentModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                this.constructorRef = constructor
            }

            // The trailing null is passed for the marker parameter.
            return constructor.newInstance(
                title, description, cover, url, mask0, null
            )
        }
    }

    /**
     * A null model throws; wrapping with nullSafe() is how to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ShareContentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")

        stringAdapter.toJson(writer, value.title)
        writer.name("description")

        stringAdapter.toJson(writer, value.description)
        writer.name("cover")

        stringAdapter.toJson(writer, value.cover)
        writer.name("url")

        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 equals 20 characters for GeneratedJsonAdapter, 17 for ShareContentModel and 2 for the
        // parentheses.
        return StringBuilder(39)
            .append("GeneratedJsonAdapter").append('(').append("ShareContentModel").append(')')
            .toString()
    }
}
