/*
 * Converts SnsModel to and from a JSON object holding one sns_platform string. fromJson records in
 * a one-bit mask whether the key appeared. If it did, the plain constructor runs; otherwise the
 * synthetic defaults constructor, looked up once and cached in constructorRef, supplies the class
 * default. toJson always writes the key through the non-null string adapter.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SnsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sns_platform")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "snsPlatform")

    @Volatile
    private var constructorRef: Constructor<SnsModel>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SnsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SnsModel {
        var snsPlatform: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null throws through Util.unexpectedNull; only an absent key uses the
                    // default. Unknown keys are skipped, so extra fields never fail the read.
                    snsPlatform = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snsPlatform", "sns_platform", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when sns_platform was read; {} keeps mask0 at -1 and takes the reflective
        // path.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SnsModel(
                snsPlatform = snsPlatform as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes defaulted params)
            val localConstructor: Constructor<SnsModel> = this.constructorRef ?:
                    SnsModel::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With bit 0 still set, the constructor ignores the null argument and uses its
            // default.
            return localConstructor.newInstance(
                snsPlatform,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SnsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sns_platform")
        this.stringAdapter.toJson(writer, value_.snsPlatform)
        writer.endObject()
    }
}
