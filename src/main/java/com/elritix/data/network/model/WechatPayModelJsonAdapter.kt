/*
 * Converts between WechatPayModel and a JSON object with a single payload key, handing the nested
 * value to the adapter Moshi supplies for WechatPaylDetailModel. fromJson records in a one-bit
 * mask whether payload appeared. It falls back to a cached reflective defaults constructor when
 * the key was absent. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class WechatPayModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WechatPayModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val payloadAdapter: JsonAdapter<WechatPaylDetailModel?> =
        moshi.adapter(WechatPaylDetailModel::class.java, emptySet(), "detail")

    @Volatile
    private var constructorRef: Constructor<WechatPayModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WechatPayModel)"

    override fun fromJson(reader: JsonReader): WechatPayModel {
        var payload: WechatPaylDetailModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No unexpectedNull check, unlike non-null properties: whatever the nested
                    // adapter returns is stored and the key counts as present.
                    payload = payloadAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so the key appeared even if its value was null; an absent
        // key leaves mask0 at -1.
        if (mask0 == -2) {
            return WechatPayModel(payload = payload)
        }
        // The property was absent: the synthetic defaults constructor fills it in.
        val localConstructor: Constructor<WechatPayModel> = this.constructorRef
            ?: WechatPayModel::class.java.getDeclaredConstructor(
                WechatPaylDetailModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask0 = -1 the defaults constructor ignores the passed payload and uses its
        // default; the trailing null fills the marker slot.
        return localConstructor.newInstance(payload, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: WechatPayModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
