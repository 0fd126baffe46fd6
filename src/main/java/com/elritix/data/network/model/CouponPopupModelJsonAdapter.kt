/*
 * Converts between JSON and CouponPopupModel with Moshi, delegating the nested data object to the
 * CouponPopupInfoModel adapter that Moshi resolves. fromJson records in mask0 which of the four
 * keys appeared. It calls the constructor directly when all four did, and otherwise the reflected,
 * cached defaults constructor, so a missing data yields CouponPopupInfoModel(). toJson writes
 * code, desc, message and data in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponPopupModelJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPopupModel>() {
    /**
     * Key index n clears bit 1 shl n of mask0, so data at index 3 clears bit 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "message", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "code"
    )
    /**
     * Used for both desc and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "desc"
    )
    /**
     * The nested object is parsed by its own adapter, so unknown keys inside data are skipped
     * there and its own defaults fill keys missing inside it.
     */
    private val couponPopupInfoModelAdapter: JsonAdapter<CouponPopupInfoModel> =
        moshi.adapter(
            CouponPopupInfoModel::class.java, emptySet(),
            "data"
        )

    @Volatile
    private var constructorRef: Constructor<CouponPopupModel>? = null

    override fun fromJson(reader: JsonReader): CouponPopupModel {
        var code: Int? = 0
        var desc: String? = null
        var message: String? = null
        var data: CouponPopupInfoModel? = null
        // Set bits mark properties that will take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    data = couponPopupInfoModelAdapter.fromJson(reader)
                    if (data == null) {
                        // The property is reported as data_ as written here; a JSON null for data
                        // fails instead of using the default.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared. Example: a body with only code and
        // message gives mask0 = 0xfffffffa, so desc becomes "" and data becomes
        // CouponPopupInfoModel().
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CouponPopupModel(code!!, desc!!, message!!, data!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CouponPopupModel> = this.constructorRef ?:
            CouponPopupModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                CouponPopupInfoModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }
            // mask0 selects which parameters take defaults; the final null fills the marker
            // parameter.
            localConstructor.newInstance(code, desc, message, data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CouponPopupModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        // The nested model is written as a full object through its own adapter.
        couponPopupInfoModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 38 = 21 prefix characters + 16 for the class name + 1 parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CouponPopupModel").append(')')
    }
}
