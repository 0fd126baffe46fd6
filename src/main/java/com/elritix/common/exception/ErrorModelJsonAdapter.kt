/*
 * Reads and writes ErrorModel as a JSON object with "code" and "desc" keys. fromJson records in a
 * bitmask which keys it has read. If it read both, it calls the two-argument constructor.
 * Otherwise it calls the Kotlin default-arguments constructor, found by reflection and cached
 * after first use, so any absent field takes its declared default. An explicit JSON null for
 * either key throws, and unknown keys are skipped.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "desc"
    )

    @Volatile
    private var constructorRef: Constructor<ErrorModel>? = null

    override fun fromJson(reader: JsonReader): ErrorModel {
        // Placeholder only: if code never appears, its mask bit stays set and the default of -2 is
        // used instead.
        var code: Int? = 0

        // Bit 0 stands for code and bit 1 for desc; a set bit means that key has not been read
        // yet.
        var mask0 = -1
        var desc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader
                    )
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc", "desc", reader
                    )
                    mask0 = mask0 and 0x0002.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, meaning both keys were read. For
        // {"desc":"x"} mask0 ends as 0xFFFFFFFD, so this test fails and the else branch builds
        // ErrorModel(-2, "x").
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            ErrorModel(
                code as Int,
                desc as String
            )
        } else {
            val constructorRef = this.constructorRef ?: ErrorModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructorRef.newInstance(
                code,
                desc,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ErrorModel?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ErrorModel").append(')')
    }
}
