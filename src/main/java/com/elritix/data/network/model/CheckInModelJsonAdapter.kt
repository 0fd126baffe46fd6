/*
 * Converts CheckInModel to and from a JSON object with the keys premium, lottery_list and double.
 * fromJson reads each known key through the adapter for its type and records its presence by
 * clearing bits 0 to 2 of mask0. After endObject, it calls the constructor directly when all keys
 * appeared, or otherwise through a reflectively found constructor cached in constructorRef. toJson
 * writes all three keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckInModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckInModel>() {
    /**
     * Positions 0, 1 and 2 here pair with bits 0, 1 and 2 of mask0 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("premium", "lottery_list",
            "double")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "premium")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "list")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "double")

    @Volatile
    private var constructorRef: Constructor<CheckInModel>? = null

    /**
     * Capacity 34 is 21 + 12 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CheckInModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckInModel {
        var premium: Int = 0
        var list: IntArray? = null
        var double: Boolean = false
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
                            "premium", reader)

                    // A JSON object holding only premium ends with mask0 at 0xfffffffe, so bits 1
                    // and 2 remain set and the reflective path runs.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    list = intArrayAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("list", "lottery_list", reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    double = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("double", "double", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> { 
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has just the low three bits cleared, so it matches only when all three keys
        // appeared; a key given twice leaves its bit cleared and keeps the last value.
        return if (mask0 == 0xfffffff8.toInt()) {
            CheckInModel(
                premium = premium,
                list = list!!,
                double = double,
            )
        } else {
            // Some properties were missing; let the synthetic defaults constructor fill them in
            val localConstructor: Constructor<CheckInModel> = this.constructorRef ?:
                    CheckInModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    IntArray::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The lookup lists the three parameter types, an Int for the mask and the marker
            // class; mask0's set bits make each missing parameter take its declared default, here
            // 0, an empty array or false.
            localConstructor.newInstance(
                premium,
                list,
                double,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckInModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always emits all three keys, so its output read back takes the direct constructor path.
        writer.beginObject()
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("lottery_list")
        intArrayAdapter.toJson(writer, value_.list)
        writer.name("double")
        booleanAdapter.toJson(writer, value_.double)
        writer.endObject()
    }
}
