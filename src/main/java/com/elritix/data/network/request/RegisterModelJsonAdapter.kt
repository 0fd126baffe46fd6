/*
 * Reads and writes RegisterModel as a JSON object with the keys mobile, password, smscode and
 * nickname. fromJson keeps an empty-string default for any key that is absent, skips unknown keys
 * and throws on an explicit null. toJson writes all four keys in a fixed order through the single
 * shared String adapter.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegisterModelJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterModel>() {

    /**
     * Position in this list is the index returned by selectName, and that index picks the branch
     * in fromJson.
     */
    private val options = JsonReader.Options.of("mobile", "password", "smscode", "nickname")

    /**
     * A single String adapter is used for all four fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mobile")

    override fun fromJson(reader: JsonReader): RegisterModel {
        // Starting from "" means that {"mobile":"x"} alone parses, with the password, smsCode and
        // nickName fields left empty.
        var mobile = ""
        var password = ""
        var smsCode = ""
        var nickName = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mobile", "mobile", reader
                    )
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password", "password", reader
                    )
                }
                2 -> {
                    // The JSON key smscode maps to smsCode and nickname maps to nickName, so only
                    // the Kotlin names change case.
                    smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "smsCode", "smscode", reader
                    )
                }
                3 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nickName", "nickname", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional arguments, so this order must match the RegisterModel constructor.
        return RegisterModel(mobile, password, smsCode, nickName)
    }

    override fun toJson(writer: JsonWriter, value_: RegisterModel?) {
        // A null model is rejected; use nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("smscode")
        stringAdapter.toJson(writer, value_.smsCode)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RegisterModel)"
    }
}
