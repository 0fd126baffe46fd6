/*
 * Decodes JSON objects into RetainChargeInfoModel and encodes them back, as a Moshi JsonAdapter.
 * fromJson reads each of the fifteen known keys through a shared String or Int adapter and clears
 * one mask bit per property found. If all fifteen appear, it calls the primary constructor
 * directly. Otherwise it passes the mask to the reflective default-argument constructor, cached in
 * constructorRef, which applies the declared defaults: empty strings and zeros. Unknown keys are
 * skipped. toJson always writes every property, so a decoded model with defaults is written back
 * with the default values present.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RetainChargeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<RetainChargeInfoModel>() {

    /**
     * Index order is the contract with the when branches and the mask bits, from index 0 at 0x1 to
     * index 14 at 0x4000. Some keys differ from the property names: "currency" feeds currencyCode,
     * "to_stay_recharge_id" feeds retainId, and the key is literally "priceValue" in camel case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "badge_color", "badge_text", "coin_num", "id", "name", "original_price", "premium",
        "premium_num", "priceValue", "prize", "currency", "to_stay_recharge_id",
        "original_coin_num", "original_premium_num", "original_vip_premium_num"
    )

    /**
     * One String adapter serves all seven String properties, and intAdapter serves all eight Int
     * properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "badgeColor")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "coinNum")

    /**
     * Set once, the first time a decode finds a missing key. A concurrent first use may repeat the
     * lookup, but any stored result works the same.
     */
    @Volatile
    private var constructorRef: Constructor<RetainChargeInfoModel>? = null

    override fun fromJson(reader: JsonReader): RetainChargeInfoModel {
        // Starts as -1, so all bits are set. Only the low fifteen bits are cleared by reads, and a
        // bit still set at the end marks a property the constructor must default.
        var mask = -1
        // String properties start as null and Int properties as 0. These starting values are only
        // placeholders: on the direct path they are all overwritten, and on the reflective path
        // the mask tells the constructor to ignore them.
        var badgeColor: String? = null
        var badgeText: String? = null
        var coinNum: Int? = 0
        var id: String? = null
        var name: String? = null
        var originalPrice: Int? = 0
        var premium: String? = null
        var premiumNum: Int? = 0
        var priceValue: Int? = 0
        var prize: String? = null
        var currencyCode: String? = null
        var retainId: Int? = 0
        var originalCoin: Int? = 0
        var originalPremium: Int? = 0
        var originalVipPremium: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null value is rejected, not defaulted. Only a key
                    // that is absent altogether leaves its bit set for the default to apply.
                    badgeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeColor", "badge_color", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeText", "badge_text", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    coinNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coinNum", "coin_num", reader
                    )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    originalPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "originalPrice", "original_price", reader
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    premium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premium", "premium", reader
                    )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    premiumNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premiumNum", "premium_num", reader
                    )
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    priceValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "priceValue", "priceValue", reader
                    )
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    prize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prize", "prize", reader
                    )
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currencyCode", "currency", reader
                    )
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    retainId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "retainId", "to_stay_recharge_id", reader
                    )
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    originalCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "originalCoin", "original_coin_num", reader
                    )
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    originalPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "originalPremium", "original_premium_num", reader
                    )
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    originalVipPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "originalVipPremium", "original_vip_premium_num", reader
                    )
                    mask = mask and 0x4000.inv()
                }
                -1 -> {
                    // Keys outside options come back as -1 with the name unread, so the name and
                    // then its value are both skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 means bits 0 through 14 were all cleared, so every String variable is
        // non-null and the assertions cannot fail. For example, a payload missing only "prize" and
        // "currency" leaves bits 0x200 and 0x400 set, giving 0xffff8600, and decoding goes through
        // the reflective constructor.
        return if (mask == 0xffff8000.toInt()) {
            RetainChargeInfoModel(
                badgeColor!!,
                badgeText!!,
                coinNum!!,
                id!!,
                name!!,
                originalPrice!!,
                premium!!,
                premiumNum!!,
                priceValue!!,
                prize!!,
                currencyCode!!,
                retainId!!,
                originalCoin!!,
                originalPremium!!,
                originalVipPremium!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            val localConstructor = constructorRef ?: RetainChargeInfoModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The fifteen values go in declaration order, followed by the mask and a null marker
            // argument. Missing Strings arrive as null and missing Ints as 0, and the constructor
            // replaces both with "" and 0 because their bits are set.
            localConstructor.newInstance(
                badgeColor,
                badgeText,
                coinNum,
                id,
                name,
                originalPrice,
                premium,
                premiumNum,
                priceValue,
                prize,
                currencyCode,
                retainId,
                originalCoin,
                originalPremium,
                originalVipPremium,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RetainChargeInfoModel?) {
        // Writing a null model throws here. Callers must use the nullSafe wrapper to write null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same fixed order as options, and none is ever omitted, even when
        // its value equals the default.
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("coin_num")
        intAdapter.toJson(writer, value.coinNum)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("original_price")
        intAdapter.toJson(writer, value.originalPrice)
        writer.name("premium")
        stringAdapter.toJson(writer, value.premium)
        writer.name("premium_num")
        intAdapter.toJson(writer, value.premiumNum)
        writer.name("priceValue")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("prize")
        stringAdapter.toJson(writer, value.prize)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("to_stay_recharge_id")
        intAdapter.toJson(writer, value.retainId)
        writer.name("original_coin_num")
        intAdapter.toJson(writer, value.originalCoin)
        writer.name("original_premium_num")
        intAdapter.toJson(writer, value.originalPremium)
        writer.name("original_vip_premium_num")
        intAdapter.toJson(writer, value.originalVipPremium)
        writer.endObject()
    }

    /**
     * A capacity of 43 fits "GeneratedJsonAdapter(RetainChargeInfoModel)" exactly.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RetainChargeInfoModel").append(')')
    }
}
