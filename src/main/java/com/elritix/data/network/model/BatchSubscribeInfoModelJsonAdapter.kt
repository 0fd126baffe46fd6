/*
 * Converts between BatchSubscribeInfoModel objects and JSON objects with Moshi, mapping eight
 * snake_case keys to the model's properties. fromJson walks the object once, storing each
 * recognized value in a local and clearing that property's bit in a mask. The final mask then
 * picks one of two constructors: the plain one when every key arrived, or a reflectively found one
 * that lets the model fill in the missing properties itself. toJson writes all eight keys back in
 * a fixed order, using the same string, int and float adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeInfoModel>() {
    /**
     * Key order matters: selectName returns the index in this list, so start_chapter_title is 0
     * through discount_relief at 7, and each when branch below relies on those positions.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "start_chapter_title", "end_chapter_title", "count", "origin_price", "real_price",
            "dedicated_premium", "discount", "discount_relief"
        )

    /**
     * Shared by the three text keys (both chapter titles and discount_relief); likewise intAdapter
     * serves the four integer keys and floatAdapter only discount.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startChapterTitle")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "count")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "discount")

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeInfoModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeInfoModel {
        var startChapterTitle: String? = null
        var endChapterTitle: String? = null
        // These zero and null starting values only reach the model when their key was absent, and
        // then the bit left set tells the default-filling constructor to ignore the argument and
        // use the model's own default.
        var count: Int? = 0
        var price: Int? = 0
        var discountPrice: Int? = 0
        var dedicatedPremium: Int? = 0
        var discount: Float? = 0f
        var discountText: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the option list are dropped along with their whole value, so
                    // extra fields in the JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any recognized key throws a JsonDataException naming both
                    // the Kotlin property and the JSON key; only a missing key falls back to a
                    // default. A repeated key simply overwrites the earlier value.
                    startChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "startChapterTitle",
                            "start_chapter_title",
                            reader
                        )
                    // Bit n corresponds to option index n, so clearing 0x01 here records
                    // start_chapter_title, and the same pattern runs up to 0x80 for
                    // discount_relief.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    endChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "endChapterTitle",
                            "end_chapter_title",
                            reader
                        )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // JSON names differ from property names here and below: origin_price fills
                    // price, real_price fills discountPrice, and discount_relief fills
                    // discountText.
                    price = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "origin_price", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    discountPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountPrice", "real_price", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "dedicatedPremium",
                            "dedicated_premium",
                            reader
                        )
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    discount = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    discountText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountText", "discount_relief", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // All eight low bits cleared leaves 0xffffff00, the only value that takes the direct path.
        // Example: if discount is missing, bit 0x40 stays set, the mask is 0xffffff40, and control
        // goes to the reflective branch.
        return if (mask == 0xffffff00.toInt()) {
            BatchSubscribeInfoModel(
                startChapterTitle = startChapterTitle as String,
                endChapterTitle = endChapterTitle as String,
                count = count as Int,
                price = price as Int,
                discountPrice = discountPrice as Int,
                dedicatedPremium = dedicatedPremium as Int,
                discount = discount as Float,
                discountText = discountText as String
            )
        } else {
            // The lookup asks for the eight property types followed by an int mask and the
            // default-constructor marker, the shape Kotlin generates for a constructor with
            // default parameter values.
            val localConstructor = this.constructorRef
                ?: BatchSubscribeInfoModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Float::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask is passed unchanged so its set bits tell the constructor which arguments to
            // replace with defaults; the trailing null fills the marker slot.
            localConstructor.newInstance(
                startChapterTitle, endChapterTitle, count, price,
                discountPrice, dedicatedPremium, discount, discountText, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeInfoModel?) {
        // Nulls are refused rather than written; a caller that needs JSON null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, in the same order as the options list, so the
        // output always has all eight keys even when values equal their defaults.
        writer.beginObject()
        writer.name("start_chapter_title")
        stringAdapter.toJson(writer, value.startChapterTitle)
        writer.name("end_chapter_title")
        stringAdapter.toJson(writer, value.endChapterTitle)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("origin_price")
        intAdapter.toJson(writer, value.price)
        writer.name("real_price")
        intAdapter.toJson(writer, value.discountPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountText)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is only the initial StringBuilder capacity; the result is
        // GeneratedJsonAdapter(BatchSubscribeInfoModel).
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("BatchSubscribeInfoModel").append(')')
        }
    }
}
