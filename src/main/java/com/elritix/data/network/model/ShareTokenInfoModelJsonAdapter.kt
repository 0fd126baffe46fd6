/*
 * Converts JSON objects with a single "url" key to and from ShareTokenInfoModel. fromJson records
 * in a one-bit mask whether url arrived. If it did, the model is built directly; otherwise a
 * cached reflective constructor receives the mask, so the class default of an empty string is
 * used. toJson writes the url key, or throws on a null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareTokenInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShareTokenInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    @Volatile
    private var constructorRef: Constructor<ShareTokenInfoModel>? = null

    override fun fromJson(reader: JsonReader): ShareTokenInfoModel {
        // Bit 0 stays set until url is read; 0xfffffffe means it was read.
        var localMask = -1
        reader.beginObject()

        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null url throws rather than falling back to the empty default.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    localMask = localMask and 1.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        return if (localMask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ShareTokenInfoModel(
                url = url as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: ShareTokenInfoModel::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Reached only when url was absent, so url is null here and the set bit selects the
            // empty default.
            localConstructor.newInstance(
                url,
                localMask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShareTokenInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * Capacity 41 is the 21-character prefix, 19 for the model name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("ShareTokenInfoModel")
        append(')')
    }
}
