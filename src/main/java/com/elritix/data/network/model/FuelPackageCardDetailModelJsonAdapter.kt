/*
 * Converts FuelPackageCardDetailModel to and from a JSON object with six snake_case keys. fromJson
 * reads each known key through a shared String or Int adapter and clears that property's bit in a
 * mask. With all six present it calls the primary constructor; otherwise it uses the
 * default-argument constructor found by reflection, which fills absent properties from the model's
 * defaults. toJson writes every key in a fixed order. The reflected constructor is cached for
 * later reads.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelPackageCardDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageCardDetailModel>() {
    /**
     * Index i from selectName matches bit i of the mask, product_id through type.
     */
    private val options: Options = Options.of("product_id", "currency", "price_value", "coin", "premium", "type")

    /**
     * Shared by productId, currency and type; the Int adapter below serves priceValue, coin and
     * premium.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priceValue")

    /**
     * Volatile; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageCardDetailModel>? = null

    override fun fromJson(reader: JsonReader): FuelPackageCardDetailModel {
        var productId: String? = null
        var currency: String? = null
        // Int slots start at 0 because reflection cannot pass null into the constructor's
        // primitive int parameters.
        var priceValue: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var type: String? = null
        // Starts with all bits set, meaning every property defaults until its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { 
                    // A JSON null throws JsonDataException; a repeated key overwrites the value
                    // and clears the same bit again.
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "product_id", reader)
                    mask = mask and 0xfffffffeu.toInt()
                }
                1 -> { 
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                    mask = mask and 0xfffffffdu.toInt()
                }
                2 -> { 
                    priceValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceValue", "price_value", reader)
                    mask = mask and 0xfffffffbu.toInt()
                }
                3 -> { 
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
                    mask = mask and 0xfffffff7u.toInt()
                }
                4 -> { 
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask = mask and 0xffffffefu.toInt()
                }
                5 -> { 
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xffffffdfu.toInt()
                }
            }
        }
        reader.endObject()
        // Every property read: primary constructor; otherwise the synthetic one fills in defaults
        return if (mask == 0xffffffc0.toInt()) {
            FuelPackageCardDetailModel(productId!!, currency!!, priceValue!!, coin!!, premium!!, type!!)
        } else {
            // Example: only product_id and price_value gives mask 0xfffffffa, leaving bits 1, 3, 4
            // and 5 set, so currency, coin, premium and type take defaults. 0xffffffc0 above is -1
            // with the low six bits cleared.
            val localConstructor: Constructor<FuelPackageCardDetailModel> = this.constructorRef ?: FuelPackageCardDetailModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
productId, currency, priceValue, coin, premium, type, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageCardDetailModel?) {
        // Wrap with nullSafe() to write JSON null instead of throwing.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("price_value")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 48 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FuelPackageCardDetailModel").append(')')
    }
}
