/*
 * Converts DiscountReductionInfoDetailModel to and from a JSON object through Moshi's streaming
 * reader and writer. fromJson reads the keys in any order and records which ones it saw in a bit
 * mask. It then calls either the plain constructor or the Kotlin defaults constructor, which it
 * looks up once and keeps in constructorRef. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountReductionInfoDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscountReductionInfoDetailModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reduction_coin", "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "reductionCoin"
    )

    @Volatile
    private var constructorRef: Constructor<DiscountReductionInfoDetailModel>? = null

    override fun fromJson(reader: JsonReader): DiscountReductionInfoDetailModel {
        var reductionCoin: Int? = 0
        var date: Int? = 0
        // All bits start set: bit 0 tracks reduction_coin, bit 1 tracks date, and a bit is cleared
        // only once its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside options are skipped along with their values, so an extra key
                    // never makes parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reductionCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "reductionCoin", "reduction_coin",
                            reader
                        )
                    // A JSON null for this key throws above rather than falling back to the
                    // default 0.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    date = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so every value came from the JSON and the
        // plain constructor is enough.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are aligned with the constructor parameters
            DiscountReductionInfoDetailModel(
                reductionCoin!!,
                date!!
            )
        } else {
            // A key was missing, so the defaults constructor gets the mask and uses the declared
            // default wherever a bit is still set. For example, {"date":5} leaves the mask at
            // 0xfffffffd, which gives reductionCoin 0 and date 5.
            val localConstructor: Constructor<DiscountReductionInfoDetailModel> =
                this.constructorRef ?: DiscountReductionInfoDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                reductionCoin,
                date,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; wrap the adapter with nullSafe() to allow
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountReductionInfoDetailModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value_.reductionCoin)
        writer.name("date")
        intAdapter.toJson(writer, value_.date)
        writer.endObject()
    }

    /**
     * Capacity 54 is exactly the length of the text built below.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("DiscountReductionInfoDetailModel").append(')')
    }
}
