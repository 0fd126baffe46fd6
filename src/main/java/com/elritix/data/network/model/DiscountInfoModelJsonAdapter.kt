/*
 * Reads and writes DiscountInfoModel as a JSON object with five keys. fromJson matches keys by
 * their index in options, decodes each value with a shared delegate and clears one mask bit per
 * key read. When all five bits are clear, the primary constructor is called. Otherwise a cached
 * reflective default-arguments constructor fills the missing properties with the model's defaults.
 * toJson always writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DiscountInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountInfoModel>() {

    /**
     * Looked up on the first read that misses a key, then reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<DiscountInfoModel>? = null

    /**
     * Index order ties key, when branch and bit together: discount is bit 0x1 and expiry_time is
     * bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "discount",
        "is_bought",
        "is_expiry",
        "desc",
        "expiry_time"
    )

    /**
     * Shared by discount, is_bought and is_expiry, so all three keys are decoded as integers, not
     * as JSON booleans.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "discount")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiryTime")

    override fun fromJson(reader: JsonReader): DiscountInfoModel {
        var discount: Int = 0
        var bought: Int = 0
        var expiry: Int = 0
        var desc: String? = null
        var expiryTime: Long = 0L
        // Each property read clears its bit; set bits mark properties left to their defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    discount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    bought = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bought", "is_bought", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    expiry = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiry", "is_expiry", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    expiryTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: primary constructor; otherwise the default-arguments
        // constructor fills in the missing ones
        if (mask0 == 0xffffffe0.toInt()) {
            // 0xFFFFFFE0 is -1 with bits 0 through 4 cleared, meaning all five keys were read, so
            // the cast of desc cannot fail.
            return DiscountInfoModel(
                discount,
                bought,
                expiry,
                desc as String,
                expiryTime
            )
        } else {
            // The parameter types are the five properties, then the Int mask and the marker type
            // that Kotlin's default-arguments constructor takes.
            val localConstructor: Constructor<DiscountInfoModel> = this.constructorRef
                ?: DiscountInfoModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    Long::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: the JSON {"discount":30} clears only bit 0, so mask0 is 0xFFFFFFFE. bought
            // and expiry then become 0, desc becomes "" and expiryTime becomes 0L from the class
            // defaults.
            return localConstructor.newInstance(
                discount,
                bought,
                expiry,
                desc,
                expiryTime,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null model with NullPointerException and otherwise writes the five keys in options
     * order, even when values equal their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountInfoModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("is_bought")
        intAdapter.toJson(writer, value_.bought)
        writer.name("is_expiry")
        intAdapter.toJson(writer, value_.expiry)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscountInfoModel)"
}
