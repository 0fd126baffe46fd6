/*
 * Reads and writes AdsRewardModel as a JSON object whose only key is "reward". It delegates the
 * number to Moshi's Int adapter. fromJson records whether the key was seen in a mask. That mask
 * decides between the direct constructor and a cached reflective constructor that applies the
 * default of 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsRewardModel>() {
    /**
     * selectName returns 0 for "reward" and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reward")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "reward")

    @Volatile
    private var constructorRef: Constructor<AdsRewardModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AdsRewardModel)"

    override fun fromJson(reader: JsonReader): AdsRewardModel? {
        var reward: Int? = 0
        // Bit 0 is cleared once "reward" has been read. If it is still set, the value passed in is
        // replaced by the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value throws rather than becoming 0. A repeated "reward" key keeps
                    // its last value.
                    reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reward",
                        "reward", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be called directly
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            AdsRewardModel(
                reward = reward!!
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<AdsRewardModel> =
                constructorRef ?: AdsRewardModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // For example, an empty object {} leaves mask0 at -1. The placeholder 0 is passed
            // along with that mask and a null marker, and the constructor uses its default of 0.
            localConstructor.newInstance(reward, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdsRewardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.endObject()
    }
}
