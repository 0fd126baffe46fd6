/*
 * Reads and writes AuthUuidModel as a JSON object keyed device_id, timestamp and auth_token.
 * fromJson tracks the two defaulted fields in a bit mask. It treats timestamp as required and
 * throws when it is absent. A cached reflective constructor fills a missing device_id or
 * auth_token from its default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthUuidModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthUuidModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("device_id", "timestamp", "auth_token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<AuthUuidModel>? = null

    override fun fromJson(reader: JsonReader): AuthUuidModel {
        var deviceId: String? = null
        // Starts null, not zero, so an absent timestamp can be detected before construction.
        var timestamp: Long? = null
        var authToken: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceId", "device_id", reader
                    )
                    mask = mask and 0x00000001.inv()
                }

                // No mask bit is cleared here because timestamp has no default; its presence is
                // checked through the null value instead.
                1 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp", reader
                    )
                }

                2 -> {
                    authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authToken", "auth_token", reader
                    )
                    mask = mask and 0x00000004.inv()
                }

                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa is -1 with bits 0 and 2 cleared; bit 1 belongs to timestamp and stays set
        // either way. Example: {"timestamp":5,"device_id":"a"} leaves bit 2 set, giving mask
        // 0xfffffffe, so the else branch supplies the default auth token.
        return if (mask == 0xfffffffa.toInt()) {
            AuthUuidModel(
                deviceId = deviceId as String,
                timestamp = timestamp ?: throw Util.missingProperty(
                    "timestamp", "timestamp", reader
                ),
                authToken = authToken as String
            )
        } else {
            // The types mirror AuthUuidModel's constructor, with timestamp as a primitive long,
            // followed by the Int mask and the marker.
            val localConstructor =
                constructorRef ?: AuthUuidModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                deviceId,
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                authToken,
                mask,
                null
            )
        }
    }

    /**
     * Writes the three keys in options order; a null model throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AuthUuidModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("auth_token")
        stringAdapter.toJson(writer, value_.authToken)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is the exact length of GeneratedJsonAdapter(AuthUuidModel).
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("AuthUuidModel").append(')')
        }
    }
}
