/*
 * Converts FuelPackageModel to and from a JSON object with keys expired, desc, daily_receive and
 * status. fromJson clears a mask bit for each key read. It then uses the primary constructor when
 * all four arrived, or the reflected and cached default-argument constructor otherwise. toJson
 * always writes all four keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelPackageModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageModel>() {
    /**
     * selectName index i matches mask bit i: expired 0, desc 1, daily_receive 2, status 3.
     */
    private val options: Options = Options.of("expired", "desc", "daily_receive", "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expired")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * Volatile; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageModel>? = null

    override fun fromJson(reader: JsonReader): FuelPackageModel {
        // Int slots start at 0 because reflection cannot pass null into primitive int parameters.
        var expired: Int? = 0
        var dailyReceive: Int? = expired
        var desc: String? = null
        var status: String? = null
        // All bits set: every property defaults until its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { 
                    // A JSON null throws JsonDataException; a repeated key overwrites the value
                    // and clears the same bit.
                    expired = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expired", "expired", reader)
                    mask = mask and 0xfffffffeu.toInt()
                }
                1 -> { 
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0xfffffffdu.toInt()
                }
                2 -> { 
                    dailyReceive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyReceive", "daily_receive", reader)
                    mask = mask and 0xfffffffbu.toInt()
                }
                3 -> { 
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0xfffffff7u.toInt()
                }
            }
        }
        reader.endObject()
        // Every property read: primary constructor; otherwise the synthetic one fills in defaults
        return if (mask == 0xfffffff0.toInt()) {
            FuelPackageModel(expired!!, desc!!, dailyReceive!!, status!!)
        } else {
            // Example: only desc and status present leaves 0xfffffff5 with bits 0 and 2 set, so
            // expired and dailyReceive default to 0. 0xfffffff0 above is -1 with the low four bits
            // cleared.
            val localConstructor: Constructor<FuelPackageModel> = this.constructorRef ?: FuelPackageModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
expired, desc, dailyReceive, status, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageModel?) {
        // Wrap with nullSafe() to write JSON null instead of throwing.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("expired")
        intAdapter.toJson(writer, value.expired)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("daily_receive")
        intAdapter.toJson(writer, value.dailyReceive)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FuelPackageModel").append(')')
    }
}
