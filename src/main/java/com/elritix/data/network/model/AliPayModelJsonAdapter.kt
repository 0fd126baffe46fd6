/*
 * Reads and writes AliPayModel, mapping the JSON key "payload" to the property order through
 * Moshi's String adapter. fromJson clears mask bit 0 when the key is found. A fully read object is
 * built directly, while a missing key sends construction through a cached reflective constructor
 * that applies the empty default. toJson writes the payload key every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AliPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<AliPayModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("payload")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<AliPayModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AliPayModel)"

    override fun fromJson(reader: JsonReader): AliPayModel? {
        // This stays null when "payload" is absent. The set mask bit then tells the constructor to
        // ignore that null and use its default.
        var order: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of giving an empty string. A repeated payload key
                    // keeps its last value.
                    order = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order",
                        "payload", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be called directly
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            // This branch is reached only when bit 0 was cleared, which means order was assigned a
            // non-null string, so the cast below cannot fail.
            AliPayModel(
                order = order as String
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<AliPayModel> =
                constructorRef ?: AliPayModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // For example, {"other":1} skips the unknown key and leaves mask0 at -1, so the result
            // has order equal to "".
            localConstructor.newInstance(order, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AliPayModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value.order)
        writer.endObject()
    }
}
