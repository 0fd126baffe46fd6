/*
 * Reads and writes ReaderWelfareModel as a JSON object with deep_link and is_open keys, using a
 * string adapter and a boolean adapter taken from the supplied Moshi. fromJson records which keys
 * appeared in a two-bit mask. It then builds the model either directly or through the cached
 * defaults constructor, so absent keys take the model's defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReaderWelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReaderWelfareModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deep_link",
        "is_open"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "deepLink"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isOpen"
    )

    @Volatile
    private var constructorRef: Constructor<ReaderWelfareModel>? = null

    override fun fromJson(reader: JsonReader): ReaderWelfareModel {
        // Starts as false, not null, because the reflective call passes it to a primitive boolean
        // parameter, which rejects null; when is_open is absent the constructor discards this
        // value and uses its own default.
        var isOpen: Boolean? = false
        reader.beginObject()
        var deepLink: String? = null
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    deepLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deepLink", "deep_link", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    isOpen = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isOpen", "is_open", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // Example: {"is_open":true} clears only bit 1, leaving mask 0xfffffffd, so the defaults
        // path runs and deepLink becomes the empty-string default.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ReaderWelfareModel(
                deepLink!!,
                isOpen!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            val localConstructor: Constructor<ReaderWelfareModel> =
                this.constructorRef ?: ReaderWelfareModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor list above: the properties,
            // then the mask, then null for the marker.
            localConstructor.newInstance(
                deepLink,
                isOpen,
                mask,
                null
            )
        }
    }

    /**
     * Writes both keys every time, even when they hold the default values.
     */
    override fun toJson(writer: JsonWriter, value: ReaderWelfareModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReaderWelfareModel)"
    }
}
