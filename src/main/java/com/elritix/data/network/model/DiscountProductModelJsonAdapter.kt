/*
 * Converts between JSON objects and DiscountProductModel with Moshi. fromJson walks the object key
 * by key, stores each recognized value in a local and clears that key's bit in a mask, and skips
 * unknown keys. If every key was seen it calls the constructor directly. Otherwise it looks up the
 * Kotlin default-arguments constructor by reflection, caches it, and passes it the mask so absent
 * properties take their declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountProductModel>() {
    /**
     * selectName returns a key's index in this list, or -1 for an unlisted key, so the when
     * branches and mask bits in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "currency",
        "coin_name", "price", "average_reduction", "rule_desc", "discount_rank", "buy_image_url",
        "privileges", "images")

    /**
     * One String adapter serves all six String properties; the third argument names the property
     * in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "skuId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

    private val listOfDiscountRankModelAdapter:
            JsonAdapter<List<DiscountRankModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        DiscountRankModel::class.java), emptySet(), "discountRank")

    private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PrivilegeModel::class.java),
            emptySet(), "privileges")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "images")

    @Volatile
    private var constructorRef: Constructor<DiscountProductModel>? = null

    override fun fromJson(reader: JsonReader): DiscountProductModel {
        // Bit i stands for key i in options and starts set, meaning absent. Example: with only
        // product_id and price present, mask0 becomes -1 and ~1 and ~8 = 0xfffffff6.
        var mask0 = -1
        var skuId: String? = null
        var currencyCode: String? = null
        var coinName: String? = null
        // price starts at 0, not null, because newInstance passes it to a primitive int parameter,
        // where null would fail; the value is ignored while its bit stays set.
        var price: Int? = 0
        var averageReduction: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var imageUrl: String? = null
        var privileges: List<PrivilegeModel>? = null
        var images: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of taking the default, which only a
                    // missing key gets; a repeated key overwrites the earlier value.
                    skuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuId",
                        "product_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currencyCode", "currency", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    coinName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coinName", "coin_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    averageReduction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "averageReduction", "average_reduction", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    ruleDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ruleDesc", "rule_desc", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    discountRank = listOfDiscountRankModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountRank", "discount_rank", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl", "buy_image_url", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    privileges = listOfPrivilegeModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privileges", "privileges", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    images = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes a nested object or array, so the next hasNext sees
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader stands after this object, as an enclosing array
        // needs.
        reader.endObject()
        // 0xfffffc00 is -1 with the low ten bits cleared, so equality means every key appeared and
        // every local holds a non-null value for the casts below.
        return if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DiscountProductModel(
                skuId as String,
                currencyCode as String,
                coinName as String,
                price as Int,
                averageReduction as String,
                ruleDesc as String,
                discountRank as List<DiscountRankModel>,
                imageUrl as String,
                privileges as List<PrivilegeModel>,
                images as List<String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then invoke it
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The ten property types in declaration order, then the int mask and the marker
                // class; adding or reordering properties means changing this list, options and the
                // mask constant together.
                localConstructor = DiscountProductModel::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        String::class.java, String::class.java,
                        List::class.java, String::class.java,
                        List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Each parameter whose bit is still set gets its declared default instead of the
            // passed local; bits above the tenth match no parameter.
            localConstructor.newInstance(skuId, currencyCode, coinName, price, averageReduction,
                ruleDesc, discountRank, imageUrl, privileges, images, mask0, null)
        }
    }

    /**
     * A null value throws; callers that need JSON null wrap the adapter with nullSafe(). All ten
     * keys are always written, defaults included.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountProductModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.skuId)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("coin_name")
        stringAdapter.toJson(writer, value_.coinName)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, value_.averageReduction)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, value_.ruleDesc)
        writer.name("discount_rank")
        listOfDiscountRankModelAdapter.toJson(writer, value_.discountRank)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, value_.privileges)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
        // parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("DiscountProductModel").append(')')
        }
    }
}
