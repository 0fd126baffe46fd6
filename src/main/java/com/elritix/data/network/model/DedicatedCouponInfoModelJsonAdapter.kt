/*
 * Converts DedicatedCouponInfoModel to and from JSON objects with the keys code, data and desc,
 * passing each value to an adapter taken from Moshi at construction. fromJson records in a bitmask
 * which keys were seen. It then builds the model with the plain constructor, or with a cached
 * reflective constructor that applies the Kotlin defaults when a key was missing. toJson writes
 * all three keys every time, so absent keys come back out as explicit default values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DedicatedCouponInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedCouponInfoModel>() {
    /**
     * Key positions here are the indexes selectName returns, matching the when branches 0, 1 and
     * 2.
     */
    private val options = JsonReader.Options.of("code", "data", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val dedicatedDataModelAdapter: JsonAdapter<DedicatedDataModel> =
        moshi.adapter(DedicatedDataModel::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<DedicatedCouponInfoModel>? = null

    override fun fromJson(reader: JsonReader): DedicatedCouponInfoModel {
        var code = 0
        var data: DedicatedDataModel? = null
        var desc: String? = null
        // Starts with every bit set, and reading key n clears bit n. After only code and desc,
        // mask0 is 0xfffffffa, and the bit 0x2 still set marks data for its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result is an error, not a fallback: only a missing key gets the
                    // default value.
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    data = dedicatedDataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // 0xfffffff8 means bits 0 to 2 were all cleared, so every value was read and the non-null
        // assertions hold.
        return if (mask0 == 0xfffffff8.toInt()) {
            DedicatedCouponInfoModel(code, data!!, desc!!)
        } else {
            val constructor = constructorRef
                ?: DedicatedCouponInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    DedicatedDataModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            constructor.newInstance(code, data, desc, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DedicatedCouponInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        dedicatedDataModelAdapter.toJson(writer, value.data)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("DedicatedCouponInfoModel").append(')')
        }
    }
}
