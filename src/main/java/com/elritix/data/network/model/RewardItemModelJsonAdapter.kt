/*
 * Converts RewardItemModel to and from a JSON object with five names, using one int adapter and
 * one string adapter from Moshi. fromJson skips unknown names and marks each known name it reads
 * in mask0. It then builds the model directly when all five were present, or through a cached
 * reflective defaults constructor otherwise. toJson writes the five names in a fixed order, taking
 * values from the model's snake-case and value_ properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardItemModel>() {
    /**
     * selectName returns these positions 0 to 4. The JSON name "value" at index 2 fills the value_
     * parameter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("prize_id", "desc", "value", "coin_name", "img")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "prize_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<RewardItemModel>? = null
    /**
     * The capacity of 37 is 21 prefix characters, 15 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("RewardItemModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RewardItemModel {
        var prizeId: Int? = 0
        var desc: String? = null
        var value_: Int? = 0
        var coinName: String? = null
        var img: String? = null
        // Bits 0x1 to 0x10 follow prize_id, desc, value, coin_name and img, and each is cleared
        // when that name is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    prizeId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prize_id", "prize_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    value_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    coinName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin_name", "coin_name", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    img = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has exactly the low five bits cleared, so all five names were read.
        return if (mask0 == 0xffffffe0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            RewardItemModel(
                prizeId as Int,
                desc as String,
                value_ as Int,
                coinName as String,
                img as String
            )
        } else {
            // For example, a JSON object holding only prize_id and img leaves mask0 at 0xffffffed.
            // The defaults constructor then sets desc and coin_name to "" and value_ to 0.
            val localConstructor: Constructor<RewardItemModel> =
                this.constructorRef ?: RewardItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                prizeId,
                desc,
                value_,
                coinName,
                img,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null model. The written order matches the options order in fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: RewardItemModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prize_id")
        intAdapter.toJson(writer, value_.prize_id)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("value")
        intAdapter.toJson(writer, value_.value_)
        writer.name("coin_name")
        stringAdapter.toJson(writer, value_.coin_name)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.endObject()
    }
}
