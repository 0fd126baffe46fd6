/*
 * Converts PaymentResultModel to and from a JSON object with the keys code, desc and data. Each
 * value is handled by its own Moshi adapter, built once here. fromJson records in a bit mask which
 * keys appeared, then picks a constructor. If all three keys were present it uses the plain one.
 * Otherwise it uses a defaults constructor, found by reflection and cached in constructorRef.
 * purchaseToken and skuId are never read or written, so after parsing they always hold "".
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResultModel>() {

    /**
     * The position of each name here is what selectName returns: code 0, desc 1, data 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> =
        moshi.adapter(DialogRecommendModel::class.java, emptySet(), "data")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("PaymentResultModel").append(')')
        }
    }

    @Volatile
    private var constructorRef: Constructor<PaymentResultModel>? = null

    override fun fromJson(reader: JsonReader): PaymentResultModel {
        var code: Int = 0
        var message: String? = null
        var data: DialogRecommendModel? = null
        // Each set bit marks a constructor parameter that still needs its default. All bits start
        // set, including bits 3 and 4 for purchaseToken and skuId.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any of the three keys throws rather than falling
                    // back to the default.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message", "desc", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    data = dialogRecommendModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name then value, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        return if (mask == -8) {
            PaymentResultModel(code, message as String, data as DialogRecommendModel)
        } else {
            // The lookup is cached; two threads racing here only repeat it.
            val localConstructor = this.constructorRef ?:
            PaymentResultModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, DialogRecommendModel::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Call the synthetic constructor with a 0 initializer
            // for masked primitive values
            return localConstructor.newInstance(code, message, data, null, null, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentResultModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        // All three keys are always written, even when they hold default values.
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        dialogRecommendModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
