/*
 * Converts BindDeviceModel to and from a JSON object with "status" and "token" keys, each value
 * going through a Boolean or String adapter from Moshi. While reading, the "status" key clears bit
 * 0 of a mask and "token" clears bit 1. Unknown keys are skipped, and a repeated key keeps its
 * last value. When both keys appear, the constructor is called directly; otherwise a cached
 * reflective call to the default-arguments constructor fills in the absent fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BindDeviceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BindDeviceModel>() {
    /**
     * Index 0 is "status" and index 1 is "token", matching the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "token")

    private val booleanAdapter: JsonAdapter<kotlin.Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBound")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<BindDeviceModel>? = null

    override fun toJson(writer: JsonWriter, value: BindDeviceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value.isBound)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BindDeviceModel {
        reader.beginObject()
        // Must not start as null, because reflection would reject null for the constructor's
        // primitive boolean parameter. When "status" is absent, the set mask bit still makes the
        // constructor use its own default.
        var isBound: kotlin.Boolean? = false
        var token: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isBound = booleanAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "isBound", "status", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    token = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "token", "token", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 has bits 0 and 1 cleared. For {"token":"x"} the mask is -1 and ~2 = -3, so the
        // reflective path runs and isBound gets its default, false.
        return if (mask0 == -4) {
            BindDeviceModel(
                isBound = isBound!!,
                token = token!!
            )
        } else {
            val localConstructor: Constructor<BindDeviceModel> =
                this.constructorRef ?: BindDeviceModel::class.java.getDeclaredConstructor(
                    kotlin.Boolean::class.javaPrimitiveType, String::class.java,
                    kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                isBound,
                token,
                mask0,
                null
            )
        }
    }

    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(BindDeviceModel)") }
}
