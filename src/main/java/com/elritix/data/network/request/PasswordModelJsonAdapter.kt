/*
 * Reads and writes PasswordModel as a JSON object keyed mobile, password and smscode. mobile and
 * password go through a non-null string adapter, and smsCode goes through a nullable one. fromJson
 * clears one of three mask bits per key found. It calls the direct constructor when all three keys
 * appear; otherwise it calls the cached Kotlin defaults constructor. toJson writes all three keys
 * in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Generated JsonAdapter for PasswordModel.
 */
internal class PasswordModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasswordModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password", "smscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "mobile")

    /**
     * A separate adapter lets a JSON null be accepted for smsCode, while mobile and password go
     * through stringAdapter and reject null via unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "smsCode")

    @Volatile
    private var constructorRef: Constructor<PasswordModel>? = null

    override fun fromJson(reader: JsonReader): PasswordModel {
        var _mask0: Int = -1
        reader.beginObject()
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                            "mobile", reader)
                    _mask0 = _mask0 and 0x00000001.inv()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                            "password", reader)
                    _mask0 = _mask0 and 0x00000002.inv()
                }
                2 -> {
                    smsCode = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null and
                    // a missing key both end with smsCode null, but they are built through
                    // different constructors.
                    _mask0 = _mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Three fields mean three bits: -1 with bits 0, 1 and 2 cleared is -8. For
        // {"mobile":"1","password":"p"} the mask is -4, bit 2 stays set, and the defaults
        // constructor supplies null for smsCode.
        return if (_mask0 == -8) {
            PasswordModel(
                mobile = mobile as String,
                password = password as String,
                smsCode = smsCode
            )
        } else {
            val localConstructor: Constructor<PasswordModel>? = constructorRef
            if (localConstructor == null) {
                val constructor = PasswordModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(
                mobile,
                password,
                smsCode,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PasswordModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("smscode")
        // A null smsCode is still handed to the nullable adapter under the smscode key; it is not
        // skipped here.
        nullableStringAdapter.toJson(writer, value.smsCode)
        writer.endObject()
    }

    /**
     * 35 is the length of GeneratedJsonAdapter(PasswordModel).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("PasswordModel")
        append(')')
    }
}
