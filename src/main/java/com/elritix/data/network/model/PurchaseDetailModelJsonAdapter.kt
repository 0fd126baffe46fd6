/*
 * Converts between JSON objects and PurchaseDetailModel instances using Moshi's streaming API.
 * fromJson reads the seven known keys through shared float, int and string adapters and clears one
 * mask bit per key it finds. If every key is present, it builds the model directly. Otherwise it
 * uses the Kotlin default-argument constructor, found by reflection and cached in constructorRef,
 * so missing keys receive the class's declared defaults. toJson always writes all seven keys in
 * option order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseDetailModel>() {
    /**
     * The position of each name here is the index selectName returns and must match the when
     * branches below: "order_fee" is 0 and "currency_code" is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_fee", "order_coin", "order_premium", "order_modify", "product_name",
        "channel_name", "currency_code"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "orderFee")

    /**
     * This single adapter serves orderCoin, orderPremium and orderModify; stringAdapter likewise
     * serves all three String properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "orderCoin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "productName")

    /**
     * Volatile so a constructor cached by one thread is seen by the others; concurrent first calls
     * may each perform the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseDetailModel>? = null

    /**
     * The capacity of 41 matches the result exactly: 21 characters of prefix, 19 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PurchaseDetailModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PurchaseDetailModel {
        // These are placeholders: on the reflective path, a property whose bit stays set gets the
        // constructor's default, whatever value is passed here.
        var orderFee: Float = 0.0f
        var orderCoin: Int = 0
        var orderPremium: Int = 0
        var orderModify: Int = 0
        var productName: String? = null
        var channelName: String? = null
        var currencyCode: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Known keys map to indexes 0 to 6; any other name yields -1 and remains unread.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws, naming both the property and the JSON key; the bit
                    // is cleared only after a successful read, and a repeated key simply
                    // overwrites the earlier value.
                    orderFee = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderFee", "order_fee", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    orderCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderCoin", "order_coin", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    orderPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderPremium", "order_premium", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    orderModify = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderModify", "order_modify", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    productName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productName", "product_name", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    channelName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelName", "channel_name", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyCode", "currency_code", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // The name has to be consumed first so that skipValue discards the matching
                    // value, including any nested structure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, which means all keys arrived and the string
        // casts below hold. If only order_fee and product_name were present, the mask is -1 and
        // ~0x11 = -18, so the reflective constructor runs and the other five properties take
        // defaults.
        if (mask0 == -128) {
            return PurchaseDetailModel(
                orderFee = orderFee,
                orderCoin = orderCoin,
                orderPremium = orderPremium,
                orderModify = orderModify,
                productName = productName as String,
                channelName = channelName as String,
                currencyCode = currencyCode as String
            )
        } else {
            // Missing properties fall back to the model's defaults via the synthetic constructor
            val localConstructor: Constructor<PurchaseDetailModel> = this.constructorRef
                ?: PurchaseDetailModel::class.java.getDeclaredConstructor(
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The argument order follows the parameter types looked up above: seven properties,
            // then the mask whose set bits select defaults, then null for the marker parameter.
            return localConstructor.newInstance(
                orderFee,
                orderCoin,
                orderPremium,
                orderModify,
                productName,
                channelName,
                currencyCode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseDetailModel?) {
        // A null model is refused rather than written as JSON null; callers needing nulls must
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written on every call, even when a value equals its default.
        writer.beginObject()
        writer.name("order_fee")
        floatAdapter.toJson(writer, value_.orderFee)
        writer.name("order_coin")
        intAdapter.toJson(writer, value_.orderCoin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value_.orderPremium)
        writer.name("order_modify")
        intAdapter.toJson(writer, value_.orderModify)
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.endObject()
    }
}
