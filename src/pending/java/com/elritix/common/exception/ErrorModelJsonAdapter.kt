package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ta.a_2
import java.lang.reflect.Constructor

class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "desc"
    )

    /**
     * Cached after the first reflective lookup; racing callers may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorModel>? = null

    override fun fromJson(reader: JsonReader): ErrorModel {
        // Placeholder; if code is absent, bit 0 stays set and the default -2 applies.
        var code: Int? = 0

        // A bit still set marks a field absent from the JSON.
        var mask0 = -1
        var desc: String? = null
        reader.f()
        while (reader.p()) {
            when (reader.l0(options)) {
                -1 -> {
                    reader.s0()
                    reader.u0()
                }
                0 -> {
                    // An explicit null throws rather than taking the default.
                    code = intAdapter.fromJson(reader) ?: throw a_2.j(
                        "code", "code", reader
                    )
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw a_2.j(
                        "desc", "desc", reader
                    )
                    mask0 = mask0 and 0x0002.inv()
                }
            }
        }
        reader.l()
        // Both bits cleared: every field came from JSON, no defaults needed.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            ErrorModel(
                code as Int,
                desc as String
            )
        } else {
            // Synthetic default-argument constructor; set mask bits select defaults, e.g. only
            // code present gives 0xFFFFFFFE and desc "".
            val constructorRef = this.constructorRef ?: ErrorModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, a_2.c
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
        writer.f()
        writer.C("code")
        intAdapter.toJson(writer, value.code)
        writer.C("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.p()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ErrorModel").append(')')
    }
}
