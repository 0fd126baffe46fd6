package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class is automatically generated
 *
 * Please do not edit it.
 */
class TortBookInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TortBookInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "intro", "type", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    @Volatile
    private var constructorRef: Constructor<TortBookInfoModel>? = null

    override fun fromJson(reader: JsonReader): TortBookInfoModel {
        var title: String? = null
        var intro: String? = null
        var type: String? = null
        var `url`: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    intro = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("intro", "intro", reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    `url` = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        if (mask0 == -16) {
            // All parameters with defaults are set, invoke the constructor directly
            return TortBookInfoModel(
                title = title as String,
                intro = intro as String,
                type = type as String,
                `url` = `url` as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TortBookInfoModel> =
                this.constructorRef ?:
                TortBookInfoModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                title,
                intro,
                type,
                `url`,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TortBookInfoModel?
    ) {
        value ?:
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.`url`)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TortBookInfoModel").append(')')
    }
}
