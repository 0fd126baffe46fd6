/*
 * Converts BookSubscriptionModel to and from a JSON object. Reading walks the object's keys,
 * stores each known value in a local variable and clears a bit in a mask for each key it sees.
 * When all fourteen keys were present, it calls the primary constructor. Otherwise it calls the
 * Kotlin defaults constructor, found once by reflection and then cached, which fills in the
 * defaults for the unseen keys. Writing always emits all fourteen keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION", "unused")
class BookSubscriptionModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BookSubscriptionModel>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, so this
     * order must match the when branches and the mask bits 0 to 13.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_ids",
            "free_limit_time", "discount_time", "discount_relief", "whole_subscribe", "book_vip",
            "discount", "whole_original_price", "whole_price", "vip_whole_price", "user_vip_expiry",
            "coin", "premium", "dedicated_premium")

    /**
     * Moshi supplies the element adapters once per adapter instance. The last argument only names
     * a property for error messages, so longAdapter, stringAdapter and intAdapter also serve the
     * other properties of their type.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter<IntArray>(IntArray::class.java,
            emptySet(), "chapterIds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "freeLimitTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "discountRelief")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "wholeSubscrpition")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "bookVip")

    /**
     * Caches the reflective defaults constructor. Concurrent first calls may each look it up, and
     * whichever result is stored last is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<BookSubscriptionModel>? = null

    override
    /**
     * The capacity of 43 is the exact length of "GeneratedJsonAdapter(BookSubscriptionModel)".
     */
    fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BookSubscriptionModel").append(')')
    }

    /**
     * The initial values below only fill slots. When a key is absent, its bit stays set and the
     * defaults constructor ignores whatever is in that slot.
     */
    override fun fromJson(reader: JsonReader): BookSubscriptionModel {
        var chapterIds: IntArray? = null
        var freeLimitTime: Long? = 0L
        var discountTime: Long? = 0L
        var discountRelief: String? = null
        var wholeSubscrpition: Boolean? = false
        var bookVip: Int? = 0
        var discount: String? = null
        var originalPrice: String? = null
        var realPrice: String? = null
        var vipPrice: String? = null
        var vipExpiry: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        // All 32 bits start set, and each key that is read clears its own bit. For example, if
        // only chapter_ids and coin appear, bits 0 and 11 are cleared, which gives 0xfffff7fe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its whole value, including nested objects or arrays, are
                    // consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected with an exception for every key here, even though
                    // the property has a default. Only an absent key falls back to that default.
                    // If a key is repeated, the later value overwrites the earlier one.
                    chapterIds = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "chapterIds", "chapter_ids", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    freeLimitTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "freeLimitTime", "free_limit_time", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    discountTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "discountTime", "discount_time", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    discountRelief = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "discountRelief", "discount_relief", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    wholeSubscrpition = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "wholeSubscrpition", "whole_subscribe", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    bookVip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bookVip", "book_vip", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    discount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "discount", "discount", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    originalPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "originalPrice", "whole_original_price", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    realPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "realPrice", "whole_price", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    vipPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vipPrice", "vip_whole_price", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    vipExpiry = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vipExpiry", "user_vip_expiry", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "coin", "coin", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "premium", "premium", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dedicatedPremium", "dedicated_premium", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
            }
        }
        reader.endObject()
        // This value is -1 with bits 0 to 13 cleared, which happens only when every one of the
        // fourteen keys was read. In that case no defaults are needed, and the non-null assertions
        // cannot fail.
        if (mask0 == 0xffffc000.toInt()) {
            return BookSubscriptionModel(chapterIds!!, freeLimitTime!!, discountTime!!, discountRelief!!,
                    wholeSubscrpition!!, bookVip!!, discount!!, originalPrice!!, realPrice!!, vipPrice!!, vipExpiry!!,
                    coin!!, premium!!, dedicatedPremium!!)
        } else {
            // The parameter list is the fourteen property types, then an Integer for the mask,
            // then the marker type. This is the shape of the synthetic constructor that Kotlin
            // generates for default arguments. The lookup throws if the data class's parameters
            // change and this list does not.
            @Suppress("LocalVariableName", "NAME_SHADOWING")
            val constructorRef = this.constructorRef ?: BookSubscriptionModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    java.lang.Long.TYPE,
                    java.lang.Long.TYPE,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each bit still set in mask0 tells the constructor to use that parameter's default in
            // place of the passed value. The trailing null fills the marker slot.
            return constructorRef.newInstance(chapterIds, freeLimitTime, discountTime, discountRelief,
                    wholeSubscrpition, bookVip, discount, originalPrice, realPrice, vipPrice,
                    vipExpiry, coin, premium, dedicatedPremium, mask0, null)
        }
    }

    /**
     * Moshi calls this only with a non-null model unless the adapter is wrapped in nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: BookSubscriptionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, defaults included. The key names mirror the options list, so
        // the output can be read back by fromJson.
        writer.name("chapter_ids")
        intArrayAdapter.toJson(writer, value_.chapterIds)
        writer.name("free_limit_time")
        longAdapter.toJson(writer, value_.freeLimitTime)
        writer.name("discount_time")
        longAdapter.toJson(writer, value_.discountTime)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountRelief)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value_.wholeSubscrpition)
        writer.name("book_vip")
        intAdapter.toJson(writer, value_.bookVip)
        writer.name("discount")
        stringAdapter.toJson(writer, value_.discount)
        writer.name("whole_original_price")
        stringAdapter.toJson(writer, value_.originalPrice)
        writer.name("whole_price")
        stringAdapter.toJson(writer, value_.realPrice)
        writer.name("vip_whole_price")
        stringAdapter.toJson(writer, value_.vipPrice)
        writer.name("user_vip_expiry")
        intAdapter.toJson(writer, value_.vipExpiry)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.endObject()
    }
}
