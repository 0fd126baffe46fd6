/*
 * Converts PurchaseProductModel to and from a JSON object with 23 keys, using String, Int, Boolean
 * and Long adapters that are resolved once from Moshi at construction. fromJson reads the object
 * key by key and matches each key to its index in options. It stores the value in a local and
 * clears that index's bit in a mask. When the object ends, the mask decides between the plain
 * constructor and a reflected default-argument constructor, which is cached after its first
 * lookup. toJson writes every property back under the same JSON names, in options order, and a
 * JSON null for any key or a null model makes either direction throw.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is only used to resolve the four value adapters here; per-read state lives in fromJson's
 * locals, and only the cached constructor persists between calls.
 */
@Suppress("UNCHECKED_CAST")
class PurchaseProductModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseProductModel>() {
    /**
     * Order matters: selectName returns a key's position in this list, and fromJson's cases 0 to
     * 22 and mask bits 0 to 22 follow the same order; "currency" feeds the currencyCode property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "premium", "priceValue", "first", "currency",
        "type", "badge_text", "badge_color", "is_open_vip", "vip_premium", "prize",
        "coin_num", "premium_num", "is_activity", "expiry_time", "current_time",
        "is_new_user_event", "default_selected", "prize_premium", "prize_premium_num",
        "prize_expire_time", "vip_premium_num")

    /**
     * One String adapter serves all fourteen String properties; "id" only names the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by priceValue, prizePremiumNum and vipPremiumNum; it yields a nullable Int, so a JSON
     * null reaches the elvis checks in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "priceValue")

    /**
     * Shared by first, isOpenVip, isActivity, isNewUserEvent and defaultSelected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "first")

    /**
     * Shared by expiryTime, currentTime and prizeExpireTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "expiryTime")

    @Volatile
    private var constructorRef: Constructor<PurchaseProductModel>? = null

    override fun fromJson(reader: JsonReader): PurchaseProductModel {
        // Starts with all 32 bits set; bit i is cleared once the key at options index i has been
        // read, so any bit that stays set among bits 0 to 22 marks a missing property.
        var mask0 = -1
        // A null left here means only that the key was absent, because a JSON null throws before
        // any assignment.
        var id: String? = null
        var name: String? = null
        var premium: String? = null
        // Zero and false are only placeholders for absent keys; their set mask bits make the
        // defaults constructor ignore them.
        var priceValue: Int = 0
        var first: Boolean = false
        var currencyCode: String? = null
        var type: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var isOpenVip: Boolean = false
        var vipPremium: String? = null
        var prize: String? = null
        var coinNum: String? = null
        var premiumNum: String? = null
        var isActivity: Boolean = false
        var expiryTime: Long = 0L
        var currentTime: Long = 0L
        var isNewUserEvent: Boolean = false
        var defaultSelected: Boolean = false
        var prizePremium: String? = null
        var prizePremiumNum: Int = 0
        var prizeExpireTime: Long = 0L
        var vipPremiumNum: Int = 0
        reader.beginObject()
        // A key that appears twice is read twice, so the later value wins and the bit is simply
        // cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their whole value, nested objects included, so
                    // extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The thrown error names the Kotlin property first and the JSON key second,
                    // which differ for keys such as "currency" or "badge_text".
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 0 only; each later case clears the bit at its own index, e.g.
                    // case 3 clears 0x8 and case 22 clears 0x400000.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    premium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A JSON number that does not fit in an Int fails inside intAdapter, before
                    // the null check.
                    priceValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceValue", "priceValue",
                        reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    first = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first", "first", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // The JSON key "currency" maps to currencyCode, so the error message pairs
                    // these two different names.
                    currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
                        "currency", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeText",
                        "badge_text", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    badgeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeColor",
                        "badge_color", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isOpenVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpenVip",
                        "is_open_vip", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    vipPremium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipPremium",
                        "vip_premium", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    prize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prize", "prize", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    coinNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinNum", "coin_num",
                        reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    premiumNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premiumNum",
                        "premium_num", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    isActivity = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActivity",
                        "is_activity", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    // Timestamps are read as plain Long values without any unit conversion.
                    expiryTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime",
                        "expiry_time", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    currentTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentTime",
                        "current_time", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    isNewUserEvent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewUserEvent",
                        "is_new_user_event", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    defaultSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultSelected",
                        "default_selected", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    prizePremium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizePremium",
                        "prize_premium", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    prizePremiumNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizePremiumNum",
                        "prize_premium_num", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    prizeExpireTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeExpireTime",
                        "prize_expire_time", reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    vipPremiumNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipPremiumNum",
                        "vip_premium_num", reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
            }
        }
        // endObject must match beginObject before the object is built, so a truncated object fails
        // here.
        reader.endObject()
        // After all 23 keys are read, bits 0 to 22 are clear and only bits 23 to 31 remain, giving
        // 0xff800000; the as casts are then only applied to values that were read non-null.
        if (mask0 == 0xff800000.toInt()) {
            // Every property was read, so the primary constructor is called directly
            return PurchaseProductModel(
                id = id as String,
                name = name as String,
                premium = premium as String,
                priceValue = priceValue,
                first = first,
                currencyCode = currencyCode as String,
                type = type as String,
                badgeText = badgeText as String,
                badgeColor = badgeColor as String,
                isOpenVip = isOpenVip,
                vipPremium = vipPremium as String,
                prize = prize as String,
                coinNum = coinNum as String,
                premiumNum = premiumNum as String,
                isActivity = isActivity,
                expiryTime = expiryTime,
                currentTime = currentTime,
                isNewUserEvent = isNewUserEvent,
                defaultSelected = defaultSelected,
                prizePremium = prizePremium as String,
                prizePremiumNum = prizePremiumNum,
                prizeExpireTime = prizeExpireTime,
                vipPremiumNum = vipPremiumNum
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<PurchaseProductModel> = this.constructorRef ?:
                PurchaseProductModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.java, Boolean::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.java, Long::class.java, Long::class.java,
                Boolean::class.java, Boolean::class.java, String::class.java, Int::class.java,
                Long::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The reflected constructor takes the 23 properties in declaration order, then mask0,
            // where a set bit i makes parameter i take its declared default, then null for the
            // marker slot. Example: without "badge_color", bit 8 (0x100) stays set, mask0 becomes
            // 0xff800100, and badgeColor's declared default replaces the null placeholder.
            return localConstructor.newInstance(
                id,
                name,
                premium,
                priceValue,
                first,
                currencyCode,
                type,
                badgeText,
                badgeColor,
                isOpenVip,
                vipPremium,
                prize,
                coinNum,
                premiumNum,
                isActivity,
                expiryTime,
                currentTime,
                isNewUserEvent,
                defaultSelected,
                prizePremium,
                prizePremiumNum,
                prizeExpireTime,
                vipPremiumNum,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the model as one JSON object, reusing the shared adapters and the JSON key spellings
     * from options.
     */
    override fun toJson(writer: JsonWriter, value: PurchaseProductModel?) {
        // This adapter rejects null models; callers that need null output must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including values equal to their defaults, so a round trip through
        // fromJson always takes the direct-constructor path.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("premium")
        stringAdapter.toJson(writer, value.premium)
        writer.name("priceValue")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("first")
        booleanAdapter.toJson(writer, value.first)
        // The property currencyCode is written back under "currency", the same key fromJson reads.
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("is_open_vip")
        booleanAdapter.toJson(writer, value.isOpenVip)
        writer.name("vip_premium")
        stringAdapter.toJson(writer, value.vipPremium)
        writer.name("prize")
        stringAdapter.toJson(writer, value.prize)
        writer.name("coin_num")
        stringAdapter.toJson(writer, value.coinNum)
        writer.name("premium_num")
        stringAdapter.toJson(writer, value.premiumNum)
        writer.name("is_activity")
        booleanAdapter.toJson(writer, value.isActivity)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("current_time")
        longAdapter.toJson(writer, value.currentTime)
        writer.name("is_new_user_event")
        booleanAdapter.toJson(writer, value.isNewUserEvent)
        writer.name("default_selected")
        booleanAdapter.toJson(writer, value.defaultSelected)
        writer.name("prize_premium")
        stringAdapter.toJson(writer, value.prizePremium)
        writer.name("prize_premium_num")
        intAdapter.toJson(writer, value.prizePremiumNum)
        writer.name("prize_expire_time")
        longAdapter.toJson(writer, value.prizeExpireTime)
        writer.name("vip_premium_num")
        intAdapter.toJson(writer, value.vipPremiumNum)
        writer.endObject()
    }

    /**
     * 42 is the initial buffer capacity, which exactly fits
     * "GeneratedJsonAdapter(PurchaseProductModel)".
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("PurchaseProductModel").append(')') }
    }
}
