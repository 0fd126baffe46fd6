/*
 * Maps PaymentOrderModel to and from JSON through Moshi. Reading sends each key, by its index in a
 * name table, to a shared Int, Double, Long or String adapter and clears that key's bit in an
 * eleven-bit mask. When the object closes, a fully cleared mask builds the model directly;
 * otherwise the cached reflective defaults constructor fills in the missing properties. Writing
 * emits all eleven keys in table order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentOrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentOrderModel>() {
    /**
     * Positions 0 to 10 here are the branch numbers used in fromJson, so adding or reordering a
     * key means changing both together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("order_coin", "order_premium", "order_fee", "order_create",
        "order_id", "order_status", "order_status_desc", "expiry_time", "product_id", "channel_code",
        "paypal_url")

    /**
     * Shared by order_coin, order_premium and order_status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

    /**
     * order_fee is read as a Double in this model, unlike the text field of the same key in
     * PaymentMessageModel.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "price")

    /**
     * Reads order_create and expiry_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "createTime")

    /**
     * Reads the five string properties: order_id, order_status_desc, product_id, channel_code and
     * paypal_url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    @Volatile
    private var constructorRef: Constructor<PaymentOrderModel>? = null

    override fun fromJson(reader: JsonReader): PaymentOrderModel {
        // Numbers start at zero and strings at null. These starting values reach the model only
        // through the defaults constructor, which ignores any parameter whose mask bit is still
        // set.
        var coin: Int? = 0
        // Bit n of mask0 stays set until the key at table index n has been read; order_coin clears
        // 1, and paypal_url clears 1024.
        var mask0 = -1
        var premium: Int? = 0
        var price: Double? = 0.0
        var createTime: Long? = 0L
        var id: String? = null
        var status: Int? = 0
        var statusDesc: String? = null
        var expiryTime: Long? = 0L
        var skuId: String? = null
        var channel: String? = null
        var paypalUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin",
                        "order_coin", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
                        "order_premium", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A JSON null fails here as it does for every key; only an absent key falls
                    // back to 0.0.
                    price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "order_fee", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("createTime", "order_create", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "order_id", reader)
                    // A duplicate key replaces the earlier value and leaves the mask unchanged, so
                    // the last value wins.
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "order_status", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    statusDesc = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("statusDesc", "order_status_desc", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuId",
                        "product_id", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("channel", "channel_code", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    paypalUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("paypalUrl", "paypal_url", reader)
                    mask0 = mask0 and 1024.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with the low eleven bits cleared, reached only when all eleven keys
        // were read at least once. If only order_id and order_status arrive, mask0 is 0xffffffcf
        // and the reflective path runs.
        return if (mask0 == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PaymentOrderModel(
                    coin = coin!!,
                    premium = premium!!,
                    price = price!!,
                    createTime = createTime!!,
                    id = id!!,
                    status = status!!,
                    statusDesc = statusDesc!!,
                    expiryTime = expiryTime!!,
                    skuId = skuId!!,
                    channel = channel!!,
                    paypalUrl = paypalUrl!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PaymentOrderModel> =
                this.constructorRef ?: PaymentOrderModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // In the example, order_id and order_status keep their parsed values and the other
            // nine properties take their declared defaults; the trailing null fills the marker
            // slot.
            localConstructor.newInstance(
                    coin,
                    premium,
                    price,
                    createTime,
                    id,
                    status,
                    statusDesc,
                    expiryTime,
                    skuId,
                    channel,
                    paypalUrl,
                    mask0, null)
        }
    }

    /**
     * The output keys mirror the read table, and every property is written even when it still
     * holds its default; a null value throws rather than writing null.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentOrderModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("order_coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("order_fee")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("order_create")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("order_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("order_status_desc")
        stringAdapter.toJson(writer, value_.statusDesc)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.skuId)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("paypal_url")
        stringAdapter.toJson(writer, value_.paypalUrl)
        writer.endObject()
    }

    /**
     * 39 matches the length of GeneratedJsonAdapter(PaymentOrderModel): 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PaymentOrderModel").append(')')
    }
}
