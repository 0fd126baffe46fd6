/*
 * Maps AuthMobileModel to and from a JSON object with the keys mobile and password. Parsing stores
 * each value in a local and clears that key's bit in mask0. It throws on an explicit null for
 * either key. Once the object closes, the mask decides between the plain constructor and the
 * reflective one that applies defaults. Serialisation writes both keys every time.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthMobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthMobileModel>() {
    /**
     * selectName returns 0 for mobile, 1 for password and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password")

    /**
     * One adapter serves both fields because both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "mobile")

    @Volatile
    private var constructorRef: Constructor<AuthMobileModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(AuthMobileModel)")
    }

    override fun fromJson(reader: JsonReader): AuthMobileModel {
        var mobile: String? = null
        var password: String? = null
        // Bit 0 stands for mobile and bit 1 for password. Each bit stays set until its key is
        // read.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected rather than defaulted, so the error names both the
                    // property and the JSON key.
                    mobile= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    password= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // 0xfffffffc has bits 0 and 1 cleared, so both keys arrived and both locals hold non-null
        // strings.
        return if (mask0 == 0xfffffffc.toInt()) {
            AuthMobileModel(
                mobile = mobile as String,
                password = password as String
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: AuthMobileModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: {"mobile":"x"} clears only bit 0, giving mask0 -2. The constructor then
            // keeps mobile and sets password to "".
            localConstructor.newInstance(mobile, password, mask0,  /* DefaultConstructorMarker */
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthMobileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
