/*
 * Converts DiscountReductionInfoModel to and from JSON with Moshi, using one shared int adapter
 * for the three totals. A nested list adapter handles the detail entries and relies on Moshi to
 * find the DiscountReductionInfoDetailModel adapter. fromJson clears one mask bit per known key it
 * reads, from bit 0 for total_reduction_coin to bit 3 for data. When all four keys appear, it
 * calls the plain constructor. Otherwise it uses the cached Kotlin defaults constructor so that
 * missing keys take the class defaults. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountReductionInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscountReductionInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_reduction_coin",
        "total_reduction_chapter", "total", "data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "totalReductionCoin"
    )

    private val listOfDiscountReductionInfoDetailModelAdapter:
        JsonAdapter<List<DiscountReductionInfoDetailModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DiscountReductionInfoDetailModel::class.java
        ),
        emptySet(), "data"
    )

    @Volatile
    private var constructorRef: Constructor<DiscountReductionInfoModel>? = null

    override fun fromJson(reader: JsonReader): DiscountReductionInfoModel {
        // The numbers start at 0, but when a key is missing these values are ignored, because its
        // mask bit tells the defaults constructor to apply the declared default.
        var totalReductionCoin: Int? = 0
        var totalReductionChapter: Int? = 0
        var total: Int? = 0
        // data stays null unless the key is read, and it reaches the constructor only through the
        // defaults path, which then substitutes an empty list.
        var data: List<DiscountReductionInfoDetailModel>? = null
        // Each of the four low bits is cleared once its key is read; the higher bits stay set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped whole, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalReductionCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "totalReductionCoin", "total_reduction_coin",
                            reader
                        )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    totalReductionChapter = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "totalReductionChapter", "total_reduction_chapter",
                            reader
                        )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    // Duplicate keys are accepted, and the last value read wins, since each read
                    // overwrites the local and clears an already-cleared bit again.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    data = listOfDiscountReductionInfoDetailModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    // An explicit JSON null for data throws here instead of producing an empty
                    // list.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is the value once all four low bits are cleared, meaning every key was
        // present.
        return if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are aligned with the constructor parameters
            DiscountReductionInfoModel(
                totalReductionCoin!!,
                totalReductionChapter!!,
                total!!,
                data!!
            )
        } else {
            // The cached constructor takes the four values plus the mask and marker. Two threads
            // may both look it up on first use, which leaves only a redundant reflection call. For
            // example, JSON with only total and data gives mask 0xfffffff3, so totalReductionCoin
            // and totalReductionChapter become 0.
            val localConstructor: Constructor<DiscountReductionInfoModel> =
                this.constructorRef ?: DiscountReductionInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                totalReductionCoin,
                totalReductionChapter,
                total,
                data,
                mask,
                null
            )
        }
    }

    /**
     * Null input throws; use nullSafe() on the adapter to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountReductionInfoModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("total_reduction_coin")
        intAdapter.toJson(writer, value_.totalReductionCoin)
        writer.name("total_reduction_chapter")
        intAdapter.toJson(writer, value_.totalReductionChapter)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("data")
        // Each detail entry is written by the detail model's own adapter, which Moshi resolved
        // when this adapter was built.
        listOfDiscountReductionInfoDetailModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity 48 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DiscountReductionInfoModel").append(')')
    }
}
