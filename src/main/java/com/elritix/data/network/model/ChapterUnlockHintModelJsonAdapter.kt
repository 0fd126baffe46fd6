/*
 * Reads and writes ChapterUnlockHintModel as a JSON object with ten snake_case keys, handing each
 * value to a shared Moshi adapter for its type. fromJson matches keys through options, stores each
 * value in a local variable and clears that key's bit in mask0. After the object closes, the mask
 * decides between a direct constructor call and a reflective one, which is looked up once and
 * cached in constructorRef. toJson writes the same ten keys in the same order, so its output read
 * back through fromJson takes the direct path.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterUnlockHintModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterUnlockHintModel>() {
    /**
     * selectName returns a key's position in this list, and fromJson pairs position n with bit n
     * of mask0, so reordering or adding keys means changing the branches, the masks and the
     * 0xfffffc00 check together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount", "discount_relief",
            "read_tips", "is_new_book", "original_price", "vip_price", "dedicated_premium", "price",
            "buy_vip_tips", "cost_type")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "discount")

    /**
     * Shared by all four string keys, just as intAdapter below is shared by the four integer keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "discountText")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isNewBook")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "originalPrice")

    @Volatile
    private var constructorRef: Constructor<ChapterUnlockHintModel>? = null

    /**
     * Capacity 44 equals the result's length: 21 for the prefix, 22 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChapterUnlockHintModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ChapterUnlockHintModel {
        // These initial values reach the model only through the reflective path, where their
        // still-set bits mark them as absent; the nullable locals let the direct path assert with
        // !! once every bit is cleared.
        var discount: Float = 0F
        var discountText: String? = null
        var readTips: String? = null
        var isNewBook: Boolean = false
        var originalPrice: Int = 0
        var vipPrice: String? = null
        var dedicatedPremium: Int = 0
        var realPrice: Int = 0
        var buyVipTips: String? = null
        var type: Int = 0
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed, both name and value, so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any key throws through Util.unexpectedNull, naming both the
                    // property and the JSON key; a repeated key simply overwrites the earlier
                    // value.
                    discount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
                            "discount", reader)

                    // Clears bit 0; each later branch clears bit n for option n, so cost_type at
                    // index 9 uses 0xfffffdff.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    discountText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discountText", "discount_relief", reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    readTips = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTips",
                            "read_tips", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isNewBook = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isNewBook", "is_new_book", reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    originalPrice = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("originalPrice", "original_price", reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    vipPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipPrice",
                            "vip_price", reader)

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    realPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realPrice",
                            "price", reader)

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    buyVipTips = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyVipTips",
                            "buy_vip_tips", reader)

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "cost_type", reader)

                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                else -> { 
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffc00 only when bits 0 to 9 are all cleared, meaning every key appeared; if
        // cost_type alone is missing, mask0 stays 0xfffffe00 and the else branch runs.
        return if (mask0 == 0xfffffc00.toInt()) {
            ChapterUnlockHintModel(
                discount = discount,
                discountText = discountText!!,
                readTips = readTips!!,
                isNewBook = isNewBook,
                originalPrice = originalPrice,
                vipPrice = vipPrice!!,
                dedicatedPremium = dedicatedPremium,
                realPrice = realPrice,
                buyVipTips = buyVipTips!!,
                type = type,
            )
        } else {
            // Some properties were missing; let the synthetic defaults constructor fill them in
            val localConstructor: Constructor<ChapterUnlockHintModel> = this.constructorRef ?:
                    ChapterUnlockHintModel::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Passes the ten values, then mask0, whose set bits tell Kotlin's default-argument
            // constructor which parameters to default, then null in the marker slot.
            localConstructor.newInstance(
                discount,
                discountText,
                readTips,
                isNewBook,
                originalPrice,
                vipPrice,
                dedicatedPremium,
                realPrice,
                buyVipTips,
                type,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChapterUnlockHintModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all ten keys every time, under the same names options reads, so reading this
        // output back clears all ten bits and takes the direct constructor path.
        writer.beginObject()
        writer.name("discount")
        floatAdapter.toJson(writer, value_.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountText)
        writer.name("read_tips")
        stringAdapter.toJson(writer, value_.readTips)
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("original_price")
        intAdapter.toJson(writer, value_.originalPrice)
        writer.name("vip_price")
        stringAdapter.toJson(writer, value_.vipPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("price")
        intAdapter.toJson(writer, value_.realPrice)
        writer.name("buy_vip_tips")
        stringAdapter.toJson(writer, value_.buyVipTips)
        writer.name("cost_type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
