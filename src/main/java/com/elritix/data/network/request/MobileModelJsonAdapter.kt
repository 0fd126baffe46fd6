/*
 * Reads and writes MobileModel as a JSON object with the keys mobile and smscode. fromJson fills
 * nullable local copies of each field and clears one mask bit per key it finds. It uses the direct
 * constructor only when both keys were present. Otherwise it passes the mask to the Kotlin
 * defaults constructor, looked up once and kept in constructorRef, so missing keys get their
 * empty-string defaults. toJson writes both keys every time.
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
 * Generated JsonAdapter for MobileModel.
 */
internal class MobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobileModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "smscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "mobile")

    @Volatile
    private var constructorRef: Constructor<MobileModel>? = null

    override fun fromJson(reader: JsonReader): MobileModel {
        var _mask0: Int = -1
        reader.beginObject()
        var mobile: String? = null
        var smsCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of falling back to the default, because only
                    // a missing key leaves the mask bit set.
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                            "mobile", reader)
                    _mask0 = _mask0 and 0x00000001.inv()
                }
                1 -> {
                    smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsCode",
                            "smscode", reader)
                    _mask0 = _mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both keys were read,
        // which is also why the casts below succeed. For {"mobile":"123"} the mask is -2, and the
        // else branch passes smsCode as null with bit 1 still set, so the constructor uses the
        // default.
        return if (_mask0 == -4) {
            MobileModel(
                mobile = mobile as String,
                smsCode = smsCode as String
            )
        } else {
            val localConstructor: Constructor<MobileModel>? = constructorRef
            if (localConstructor == null) {
                val constructor = MobileModel::class.java.getDeclaredConstructor(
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
                smsCode,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MobileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("smscode")
        stringAdapter.toJson(writer, value.smsCode)
        writer.endObject()
    }

    /**
     * 33 is exactly the length of GeneratedJsonAdapter(MobileModel).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("MobileModel")
        append(')')
    }
}
