/*
 * Converts JSON objects with the keys "content", "img", "link" and "title" to and from
 * ShareInfoModel. fromJson reads the keys in any order and tracks which ones arrived in a bit
 * mask. It builds the model directly when all four are present, and otherwise through a cached
 * reflective constructor that receives the mask. toJson writes the four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShareInfoModel>() {

    /**
     * Indices 0 to 3 follow this order, and the when branches in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "img", "link", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "content")

    @Volatile
    private var constructorRef: Constructor<ShareInfoModel>? = null

    override fun fromJson(reader: JsonReader): ShareInfoModel {
        // All bits start set; reading content, img, link or title clears bit 0, 1, 2 or 3.
        var localMask = -1
        reader.beginObject()

        var content: String? = null
        var img: String? = null
        var link: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of counting as absent, and a repeated
                    // key overwrites the earlier value.
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img",
                        reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
                        reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                    localMask = localMask and 8.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        // True only when all four low bits are cleared; with just content and title read, the mask
        // is 0xfffffff6, so the reflective path runs.
        return if (localMask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ShareInfoModel(
                content = content as String,
                img = img as String,
                link = link as String,
                title = title as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: ShareInfoModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent fields pass as null, and their still-set bits make the constructor use its
            // defaults for them.
            localConstructor.newInstance(
                content,
                img,
                link,
                title,
                localMask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShareInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * Capacity 36 is the 21-character prefix, 14 for the model name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("ShareInfoModel")
        append(')')
    }
}
