/*
 * Converts PaymentMessageModel to and from JSON with Moshi. fromJson matches each key against a
 * fixed name table, reads the value with a shared Int or String adapter, and records which keys
 * arrived in a bitmask. That mask then chooses between the plain constructor and Kotlin's defaults
 * constructor, which is found by reflection and cached. toJson writes all seven properties back in
 * a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMessageModel>() {
    /**
     * The position of each name in this list is what selectName returns, so the order must match
     * the when branches in fromJson: 0 is code, through 6 for order_fee.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "message", "coin", "premium", "order_type",
        "order_fee")

    /**
     * One Int adapter serves code, coin, premium and order_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    @Volatile
    private var constructorRef: Constructor<PaymentMessageModel>? = null

    override fun fromJson(reader: JsonReader): PaymentMessageModel {
        // mask0 starts with every bit set, and each bit is cleared once its key has been read:
        // code clears 1, desc 2, message 4, coin 8, premium 16, order_type 32 and order_fee 64.
        var code: Int? = 0
        var mask0 = -1
        var desc: String? = null
        var message: String? = null
        var coin: Int? = 0
        var premium: Int? = 0
        var orderType: Int? = 0
        var orderFee: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected rather than replaced by the default, and the error
                    // names both the property and the key.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                    // A repeated key overwrites the earlier value and clears the same bit again,
                    // so the last occurrence wins.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin",
                        reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
                        "premium", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    orderType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType",
                        "order_type", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    orderFee = stringAdapter.fromJson(reader) ?: throw
                            // The error names orderPrice, the Kotlin property, while the key in
                            // the JSON is order_fee.
                            Util.unexpectedNull("orderPrice", "order_fee", reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all seven keys have been read, the low seven bits are clear, which leaves
        // 0xffffff80. For example, a body with only code and coin gives 0xfffffff6, so the else
        // branch runs.
        return if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PaymentMessageModel(
                    code = code!!,
                    desc = desc!!,
                    message = message!!,
                    coin = coin!!,
                    premium = premium!!,
                    orderType = orderType!!,
                    orderPrice = orderFee!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PaymentMessageModel> =
                this.constructorRef ?: PaymentMessageModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Each parameter whose bit is still set takes its declared default. In the example,
            // desc, message, premium, orderType and orderPrice get defaults, and their null or
            // zero locals are ignored.
            localConstructor.newInstance(
                    code,
                    desc,
                    message,
                    coin,
                    premium,
                    orderType,
                    orderFee,
                    mask0, null)
        }
    }

    /**
     * Every property is written, including defaults, so the output always has all seven keys; a
     * null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentMessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("order_type")
        intAdapter.toJson(writer, value_.orderType)
        writer.name("order_fee")
        stringAdapter.toJson(writer, value_.orderPrice)
        writer.endObject()
    }

    /**
     * 41 is exactly the length of GeneratedJsonAdapter(PaymentMessageModel): 21 + 19 + 1
     * characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentMessageModel").append(')')
    }
}
