/*
 * Reads and writes AuthEmailModel as a JSON object with the keys email, email_code and password.
 * fromJson fills a local per key and clears one mask bit per key seen. It rejects a JSON null for
 * email or password. It then picks the plain constructor when all three keys arrived, or the
 * defaults-aware reflective constructor otherwise. toJson always writes all three keys in that
 * order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthEmailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthEmailModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("email", "email_code", "password")

    /**
     * Shared by email and password, which are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "emailCode")

    @Volatile
    private var constructorRef: Constructor<AuthEmailModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(AuthEmailModel)")
    }

    override fun fromJson(reader: JsonReader): AuthEmailModel {
        var email: String? = null
        var emailCode: String? = null
        var password: String? = null
        // Bits 0, 1 and 2 track email, email_code and password. A set bit means the key was
        // absent.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null here throws instead of falling back to the default, because
                    // the property is non-null.
                    email= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // A JSON null is kept as null rather than replaced by the "" default, since
                    // reading the key still clears its bit.
                    emailCode= nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    password= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // 0xfffffff8 has the low three bits cleared, meaning all three keys were present, so the
        // casts cannot meet a missing value.
        return if (mask0 == 0xfffffff8.toInt()) {
            AuthEmailModel(
                email = email as String,
                emailCode = emailCode,
                password = password as String
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: AuthEmailModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: a body with only "email" leaves mask0 at -2 (0xfffffffe). Bits 1 and 2 stay
            // set, so emailCode and password become "".
            localConstructor.newInstance(email, emailCode, password, mask0,  /* DefaultConstructorMarker */
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthEmailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("email_code")
        nullableStringAdapter.toJson(writer, value_.emailCode)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
