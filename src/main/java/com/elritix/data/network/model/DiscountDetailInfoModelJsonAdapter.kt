/*
 * Converts DiscountDetailInfoModel to and from a JSON object whose keys are listed in options,
 * including the short key "tj" for the recommends property. Reading walks the object once and
 * matches each key by its index in options. It decodes the value through a delegate adapter
 * obtained from Moshi at construction and clears the matching bit of a mask. Once the object ends,
 * the mask decides whether the primary constructor or the Kotlin default-arguments constructor
 * builds the result; the latter is found by reflection once and then cached. Writing emits every
 * property in the same key order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Needs the Moshi instance only while building its delegate adapters; after that, each read or
 * write uses those delegates and the cached constructor.
 */
class DiscountDetailInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountDetailInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<DiscountDetailInfoModel>? = null

    /**
     * Position in this list is the contract: selectName returns the index, which is the when
     * branch number and also the bit (1 shl index) cleared in mask0. Inserting a key anywhere but
     * the end shifts every branch, every bit and the final mask comparison.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "price",
        "currency",
        "discount",
        "discount_desc",
        "is_bought",
        "expiry_time",
        "average_reduction",
        "total_reduction_coin",
        "total_reduction_replace_text",
        "buy_image_url",
        "bought_image_url",
        "rule_desc",
        "discount_rank",
        "privileges",
        "banner",
        "tj"
    )

    /**
     * One String delegate is reused for all eight string properties, not only productId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * Shared by price, discount and totalReductionCoin.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "price")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isBought")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiryTime")
    /**
     * A parameterized List type makes Moshi decode each element as a DiscountRankModel rather than
     * as a generic map.
     */
    private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DiscountRankModel::class.java),
        emptySet(),
        "discountRank"
    )
    private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PrivilegeModel::class.java),
        emptySet(),
        "privileges"
    )
    private val dialogRecommendBannerModelAdapter: JsonAdapter<DialogRecommendBannerModel> =
        moshi.adapter(
            DialogRecommendBannerModel::class.java,
            emptySet(),
            "banner"
        )
    /**
     * Serves the property recommends, which is read from and written to the JSON key "tj", not a
     * key named after the property.
     */
    private val storeRecommendModelAdapter: JsonAdapter<StoreRecommendModel> =
        moshi.adapter(StoreRecommendModel::class.java, emptySet(), "recommends")

    /**
     * Requires the reader to be at a JSON object. A JSON null for any listed key throws through
     * Util.unexpectedNull naming both property and key. A repeated key overwrites the earlier
     * value and clears the same bit again.
     */
    override fun fromJson(reader: JsonReader): DiscountDetailInfoModel {
        // These starting zeros and nulls reach the result only as placeholders; a property whose
        // key was not read keeps its mask bit set, so the constructor substitutes its own default.
        var productId: String? = null
        var price: Int = 0
        var currencyCode: String? = null
        var discount: Int = 0
        var discountDesc: String? = null
        var isBought: Boolean = false
        var expiryTime: Long = 0L
        var averageReduction: String? = null
        var totalReductionCoin: Int = 0
        var totalReplaceText: String? = null
        var buyImageUrl: String? = null
        var boughtImageUrl: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var privileges: List<PrivilegeModel>? = null
        var banner: DialogRecommendBannerModel? = null
        var recommends: StoreRecommendModel? = null
        // Each property read clears its bit; set bits mark properties left to their defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productId", "product_id", reader)
                    // Example: reading product_id turns mask0 from -1 (0xFFFFFFFF) into
                    // 0xFFFFFFFE.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    price = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyCode", "currency", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    discount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    discountDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountDesc", "discount_desc", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isBought = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBought", "is_bought", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    expiryTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    averageReduction = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("averageReduction", "average_reduction", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    totalReductionCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalReductionCoin", "total_reduction_coin", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    totalReplaceText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "totalReplaceText",
                            "total_reduction_replace_text",
                            reader
                        )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    buyImageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buyImageUrl", "buy_image_url", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    boughtImageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("boughtImageUrl", "bought_image_url", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    ruleDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ruleDesc", "rule_desc", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    discountRank = listOfDiscountRankModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountRank", "discount_rank", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    privileges = listOfPrivilegeModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privileges", "privileges", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    banner = dialogRecommendBannerModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("banner", "banner", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    recommends = storeRecommendModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recommends", "tj", reader)
                    // Bit 16 is the highest one used; with all 17 keys read, bits 0 through 16 are
                    // clear and mask0 equals 0xFFFE0000.
                    mask0 = mask0 and 0x10000.inv()
                }
                -1 -> {
                    // On an unknown key, the name and its value must both be consumed so the next
                    // selectName starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Runs after hasNext reports no more keys and consumes the closing brace of the object.
        reader.endObject()
        // All properties present: primary constructor; otherwise the default-arguments
        // constructor fills in the missing ones
        if (mask0 == 0xfffe0000.toInt()) {
            // These non-null casts cannot fail, because each bit is cleared only after a non-null
            // value has been assigned.
            return DiscountDetailInfoModel(
                productId = productId as String,
                price = price,
                currencyCode = currencyCode as String,
                discount = discount,
                discountDesc = discountDesc as String,
                isBought = isBought,
                expiryTime = expiryTime,
                averageReduction = averageReduction as String,
                totalReductionCoin = totalReductionCoin,
                totalReplaceText = totalReplaceText as String,
                buyImageUrl = buyImageUrl as String,
                boughtImageUrl = boughtImageUrl as String,
                ruleDesc = ruleDesc as String,
                discountRank = discountRank as List<DiscountRankModel>,
                privileges = privileges as List<PrivilegeModel>,
                banner = banner as DialogRecommendBannerModel,
                recommends = recommends as StoreRecommendModel
            )
        } else {
            // The signature is the 17 property types, then an Int mask and the marker type,
            // matching Kotlin's constructor for default arguments. If the model's parameter list
            // no longer matches, getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<DiscountDetailInfoModel> = this.constructorRef
                ?: DiscountDetailInfoModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Long::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    DialogRecommendBannerModel::class.java,
                    StoreRecommendModel::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 tells the constructor which parameters take their declared default. Example:
            // if only "tj" is absent, bit 0x10000 stays set and mask0 is 0xFFFF0000, so recommends
            // is defaulted while the other 16 read values are used. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                productId,
                price,
                currencyCode,
                discount,
                discountDesc,
                isBought,
                expiryTime,
                averageReduction,
                totalReductionCoin,
                totalReplaceText,
                buyImageUrl,
                boughtImageUrl,
                ruleDesc,
                discountRank,
                privileges,
                banner,
                recommends,
                mask0,
                null
            )
        }
    }

    /**
     * Throws for a null model instead of writing a JSON null; nullSafe() is the way to accept
     * null. Every one of the 17 keys is written in options order, so the output always contains
     * all keys.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountDetailInfoModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value_.discountDesc)
        writer.name("is_bought")
        booleanAdapter.toJson(writer, value_.isBought)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, value_.averageReduction)
        writer.name("total_reduction_coin")
        intAdapter.toJson(writer, value_.totalReductionCoin)
        writer.name("total_reduction_replace_text")
        stringAdapter.toJson(writer, value_.totalReplaceText)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, value_.buyImageUrl)
        writer.name("bought_image_url")
        stringAdapter.toJson(writer, value_.boughtImageUrl)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, value_.ruleDesc)
        writer.name("discount_rank")
        listOfDiscountRankModelAdapter.toJson(writer, value_.discountRank)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, value_.privileges)
        writer.name("banner")
        dialogRecommendBannerModelAdapter.toJson(writer, value_.banner)
        writer.name("tj")
        storeRecommendModelAdapter.toJson(writer, value_.recommends)
        writer.endObject()
    }

    /**
     * Fixed label naming the model type this adapter handles.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DiscountDetailInfoModel)"
}
