/*
 * Converts MonthlyCardListModel to and from a JSON object with snake_case keys through Moshi.
 * Reading walks the object once. The options table maps each key to an index, the shared adapter
 * for that type parses the value, and mask0 records which of the 26 properties appeared. After the
 * object closes, the code calls either the primary constructor or a defaults constructor found by
 * reflection and cached in constructorRef, which fills in whatever was absent. Writing emits all
 * 26 keys in the same order as options. The reader must be positioned at a JSON object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while this object is built, to look up the five value adapters.
 * After that the only state kept between calls is the cached constructor, so one instance can
 * serve many reads and writes.
 */
class MonthlyCardListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonthlyCardListModel>() {
    /**
     * The position of each name here is the index that selectName returns, and fromJson uses that
     * index for both its when branch and its mask bit. Inserting or reordering a name without
     * renumbering those branches sends values into the wrong property. For example, "price" is at
     * index 5, so it lands in branch 5 and clears bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "mark", "currency",
        "order_type", "card_type", "price", "order_fee", "coin", "premium", "receive_premium",
        "days", "title", "title_background_color", "title_font_color", "envelope_color", "expired",
        "status", "activity_text", "daily_receive_paypal", "is_activity", "expiry_time",
        "current_time", "daily_receive", "buy_url", "badge_text", "badge_color")

    /**
     * One String adapter serves all 12 String properties. The trailing name only labels this
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * A primitive int adapter, shared by the nine Int properties such as coin, days and expired.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "orderType")

    /**
     * Shared by price and orderFee.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "price")

    /**
     * Used only for is_activity. Moshi's boolean reading accepts JSON true or false, not 0, 1 or
     * quoted strings.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isActivity")

    /**
     * Shared by expiry_time and current_time, so values beyond the Int range are kept.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "expiryTime")

    @Volatile
    private var constructorRef: Constructor<MonthlyCardListModel>? = null

    /**
     * Returns a new model or throws. A JSON null for any known key raises the unexpectedNull error
     * naming both the Kotlin property and the JSON key. A missing key is not an error by itself. A
     * key that appears twice keeps its last value and clears its bit again, which changes nothing.
     */
    override fun fromJson(reader: JsonReader): MonthlyCardListModel {
        // These locals start as placeholders. The starting values 0, 0f, 0L, false and null reach
        // the model only through the defaults constructor, which ignores any argument whose mask
        // bit is still set.
        var productId: String? = null
        var mark: String? = null
        var currency: String? = null
        var orderType: Int? = 0
        var cardType: Int? = 0
        var price: Float? = 0f
        var orderFee: Float? = 0f
        var coin: Int? = 0
        var premium: Int? = 0
        var receivePremium: Int? = 0
        var days: Int? = 0
        var title: String? = null
        var titleBackgroundColor: String? = null
        var titleFontColor: String? = null
        var envelopeColor: String? = null
        var expired: Int? = 0
        var status: String? = null
        var activityText: String? = null
        var dailyReceivePaypal: Int? = 0
        var isActivity: Boolean? = false
        var expiryTime: Long? = 0L
        var currentTime: Long? = 0L
        var dailyReceive: Int? = 0
        var buyUrl: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        // One bit per property; a cleared bit means the property was read from JSON.
        var mask0 = -1
        // beginObject throws if the next token does not start an object, so an array or scalar
        // fails before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index within options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra fields in the response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The elvis throw turns a JSON null into an error instead of letting null into
                    // a non-null property. The Kotlin name reported is id, while the JSON key is
                    // product_id.
                    productId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "product_id", reader)
                    // Clears bit 0, so -1 (0xFFFFFFFF) becomes 0xFFFFFFFE. Every branch clears
                    // only the bit of its own index.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    mark = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark",
                        "mark", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    currency = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "currency", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    orderType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderType", "order_type", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    cardType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardType", "card_type", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    price = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price", "price", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    orderFee = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderFee", "order_fee", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    coin = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin",
                        "coin", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    premium = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premium", "premium", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    receivePremium = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "receivePremium", "receive_premium", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    days = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days",
                        "days", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    titleBackgroundColor =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "titleBackgroundColor", "title_background_color", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    titleFontColor = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "titleFontColor", "title_font_color", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    envelopeColor = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "envelopeColor", "envelope_color", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    expired = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expired", "expired", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    activityText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "activityText", "activity_text", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    dailyReceivePaypal =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyReceivePaypal",
                        "daily_receive_paypal", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    isActivity = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isActivity", "is_activity", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    // A JSON number with a fraction or outside the Long range makes the adapter
                    // throw here rather than truncate.
                    expiryTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiryTime", "expiry_time", reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    currentTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentTime", "current_time", reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    dailyReceive = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dailyReceive", "daily_receive", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    buyUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buyUrl", "buy_url", reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    badgeText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeText", "badge_text", reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    badgeColor = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeColor", "badge_color", reader)
                    // Bit 25 is the highest bit in use. Bits 26 to 31 stay set whatever the input,
                    // which is why the full-read test compares against 0xFC000000 rather than 0.
                    mask0 = mask0 and (1 shl 25).inv()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object, ready
        // for whatever the caller reads next.
        reader.endObject()
        // All 26 properties present: call the primary constructor directly.
        if (mask0 == 0xfc000000.toInt()) {
            // This branch is reached only when bits 0 to 25 are all clear. Then every local was
            // assigned a non-null value, so each as cast succeeds and no reflection is needed.
            return MonthlyCardListModel(
                id = productId as String,
                mark = mark as String,
                currency = currency as String,
                orderType = orderType as Int,
                cardType = cardType as Int,
                price = price as Float,
                orderFee = orderFee as Float,
                coin = coin as Int,
                premium = premium as Int,
                receivePremium = receivePremium as Int,
                days = days as Int,
                title = title as String,
                titleBackgroundColor = titleBackgroundColor as String,
                titleFontColor = titleFontColor as String,
                envelopeColor = envelopeColor as String,
                expired = expired as Int,
                status = status as String,
                activityText = activityText as String,
                dailyReceivePaypal = dailyReceivePaypal as Int,
                isActivity = isActivity as Boolean,
                expiryTime = expiryTime as Long,
                currentTime = currentTime as Long,
                dailyReceive = dailyReceive as Int,
                buyUrl = buyUrl as String,
                badgeText = badgeText as String,
                badgeColor = badgeColor as String
            )
        } else {
            // Some properties missing: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<MonthlyCardListModel> = this.constructorRef
                ?: MonthlyCardListModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor parameter list: the 26
            // values, then mask0, then null in the marker slot. For example, if only badge_color
            // is absent, mask0 is 0xFC000000 plus bit 25, or 0xFE000000. badgeColor then gets its
            // declared default, while the other 25 read values are used. An exception thrown
            // inside the constructor arrives wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                productId,
                mark,
                currency,
                orderType,
                cardType,
                price,
                orderFee,
                coin,
                premium,
                receivePremium,
                days,
                title,
                titleBackgroundColor,
                titleFontColor,
                envelopeColor,
                expired,
                status,
                activityText,
                dailyReceivePaypal,
                isActivity,
                expiryTime,
                currentTime,
                dailyReceive,
                buyUrl,
                badgeText,
                badgeColor,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, even one holding a default, so the output always has all 26 keys in
     * options order. A null value throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: MonthlyCardListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key written below is the same string as in options. A rename must change both
        // places, or reading back the written JSON drops that property to its default.
        writer.beginObject()
        writer.name("product_id")
        // value.id goes out under product_id, the reverse of branch 0 in fromJson.
        this.stringAdapter.toJson(writer, value.id)
        writer.name("mark")
        this.stringAdapter.toJson(writer, value.mark)
        writer.name("currency")
        this.stringAdapter.toJson(writer, value.currency)
        writer.name("order_type")
        this.intAdapter.toJson(writer, value.orderType)
        writer.name("card_type")
        this.intAdapter.toJson(writer, value.cardType)
        writer.name("price")
        this.floatAdapter.toJson(writer, value.price)
        writer.name("order_fee")
        this.floatAdapter.toJson(writer, value.orderFee)
        writer.name("coin")
        this.intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        this.intAdapter.toJson(writer, value.premium)
        writer.name("receive_premium")
        this.intAdapter.toJson(writer, value.receivePremium)
        writer.name("days")
        this.intAdapter.toJson(writer, value.days)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("title_background_color")
        this.stringAdapter.toJson(writer, value.titleBackgroundColor)
        writer.name("title_font_color")
        this.stringAdapter.toJson(writer, value.titleFontColor)
        writer.name("envelope_color")
        this.stringAdapter.toJson(writer, value.envelopeColor)
        writer.name("expired")
        this.intAdapter.toJson(writer, value.expired)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.name("activity_text")
        this.stringAdapter.toJson(writer, value.activityText)
        writer.name("daily_receive_paypal")
        this.intAdapter.toJson(writer, value.dailyReceivePaypal)
        writer.name("is_activity")
        // The boolean is written as a JSON true or false, which the boolean branch in fromJson
        // reads back unchanged.
        this.booleanAdapter.toJson(writer, value.isActivity)
        writer.name("expiry_time")
        this.longAdapter.toJson(writer, value.expiryTime)
        writer.name("current_time")
        this.longAdapter.toJson(writer, value.currentTime)
        writer.name("daily_receive")
        this.intAdapter.toJson(writer, value.dailyReceive)
        writer.name("buy_url")
        this.stringAdapter.toJson(writer, value.buyUrl)
        writer.name("badge_text")
        this.stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        this.stringAdapter.toJson(writer, value.badgeColor)
        // Closes the object opened above. The writer rejects unbalanced begin and end calls, so
        // the 26 name and value pairs must stay between them.
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(MonthlyCardListModel)". The capacity of 42 is its exact
     * length: 20 characters for each name plus 2 parentheses.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter").append('(').append("MonthlyCardListModel").append(')')
    }
}
