/*
 * Reads and writes BalanceModel as a JSON object of seven integer keys, all through one Moshi Int
 * adapter. fromJson clears one mask bit for each key it reads. If every key arrived, it calls the
 * public constructor. Otherwise it passes the mask to Kotlin's default-argument constructor, so
 * absent fields take BalanceModel's zero defaults. That constructor is looked up by reflection and
 * kept in constructorRef, and toJson emits every field under its snake_case key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BalanceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceModel>() {

    /**
     * Filled lazily on the first object that lacks a key; volatile so other threads see the cached
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BalanceModel>? = null

    /**
     * A key's index here sets both its when branch and its mask bit: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "coin",
            "premium",
            "dedicated_premium",
            "gold_total",
            "gold_remain",
            "cash_total",
            "cash_remain"
        )

    /**
     * One Int adapter serves all seven fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "coin")

    override fun fromJson(reader: JsonReader): BalanceModel? {
        var coin = 0
        var premium = 0
        var dedicatedPremium = 0
        var goldTotal = 0
        var goldRemain = 0
        var cashTotal = 0
        var cashRemain = 0
        // Each bit that is still set marks a property absent from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws and does not become 0; a key sent twice keeps
                    // its last value and clears the same bit again.
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    goldTotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goldTotal", "gold_total", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    goldRemain = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goldRemain", "gold_remain", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    cashTotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cashTotal", "cash_total", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    cashRemain = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cashRemain", "cash_remain", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so the loop stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing seven low bits turns -1 into -128. Example: if only cash_remain is missing, bit
        // 0x40 stays set, mask0 is -64, and the reflective branch runs.
        if (mask0 == -128) {
            return BalanceModel(
                coin = coin,
                premium = premium,
                dedicatedPremium = dedicatedPremium,
                goldTotal = goldTotal,
                goldRemain = goldRemain,
                cashTotal = cashTotal,
                cashRemain = cashRemain
            )
        } else {
            // Missing properties fall back to the model's default values
            val localConstructor = this.constructorRef ?: BalanceModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The arguments are the seven fields in declaration order, then mask0 (a set bit
            // requests that field's default), then null for the DefaultConstructorMarker; the
            // eight Int types in the lookup match this list.
            return localConstructor.newInstance(
                coin, premium, dedicatedPremium, goldTotal, goldRemain, cashTotal, cashRemain, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BalanceModel?): Unit {
        // Passing null throws; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("gold_total")
        intAdapter.toJson(writer, value_.goldTotal)
        writer.name("gold_remain")
        intAdapter.toJson(writer, value_.goldRemain)
        writer.name("cash_total")
        intAdapter.toJson(writer, value_.cashTotal)
        writer.name("cash_remain")
        intAdapter.toJson(writer, value_.cashRemain)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BalanceModel)"
}
