/*
 * Converts VipDailyRewardsModel to and from JSON with Moshi. fromJson tracks which of the four
 * keys appeared in a bit mask. It uses the plain constructor only when all four were read, and
 * otherwise the reflective defaults constructor. toJson writes all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("KotlinDeprecation")
internal class VipDailyRewardsModelJsonAdapter(moshi: Moshi) : JsonAdapter<VipDailyRewardsModel>() {
    /**
     * The index of each key in this list is the case number in fromJson and the bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reward",
            "premium_name",
            "has_received",
            "desc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "reward")


    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasReceived")



    /**
     * Filled in on the first parse that lacks a key, then reused for later parses.
     */
    @Volatile
    private var constructorRef: Constructor<VipDailyRewardsModel>? = null

    override fun fromJson(reader: JsonReader): VipDailyRewardsModel {
        var reward: String? = null
        var premiumName: String? = null
        var hasReceived: Boolean? = false
        var desc: String? = null
        // Bits 0 to 3 map to reward, premium_name, has_received and desc; each one stays set while
        // its key is unseen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mask0 = mask0 and 0x01.inv()
                    reward = stringAdapter.fromJson(reader)
                    // A JSON null for any field throws instead of using the default.
                    if (reward == null) {
                        throw Util.unexpectedNull("reward", "reward", reader)
                    }
                }
                1 -> {
                    mask0 = mask0 and 0x02.inv()
                    premiumName = stringAdapter.fromJson(reader)
                    if (premiumName == null) {
                        throw Util.unexpectedNull("premiumName", "premium_name", reader)
                    }
                }
                2 -> {
                    mask0 = mask0 and 0x04.inv()
                    hasReceived = booleanAdapter.fromJson(reader)
                    if (hasReceived == null) {
                        throw Util.unexpectedNull("hasReceived", "has_received", reader)
                    }
                }
                3 -> {
                    mask0 = mask0 and 0x08.inv()
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means the low four bits are cleared, so all keys were read. Example:
        // {"reward":"x"} leaves mask0 as 0xfffffffe, so premiumName, hasReceived and desc come
        // from the defaults constructor as "", false and "".
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VipDailyRewardsModel(
                reward = reward as String,
                premiumName = premiumName as String,
                hasReceived = hasReceived as Boolean,
                desc = desc as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VipDailyRewardsModel> = this.constructorRef ?:
                VipDailyRewardsModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The order of the arguments matches the synthetic constructor: the four values, the
            // mask, then null for the marker.
            return localConstructor.newInstance(
                reward,
                premiumName,
                hasReceived,
                desc,
                mask0,
                null
            )
        }
    }

    /**
     * Emits every field, even those equal to their defaults, so the output always has four keys.
     */
    override fun toJson(writer: JsonWriter, value: VipDailyRewardsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, value.reward)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value.premiumName)
        writer.name("has_received")
        booleanAdapter.toJson(writer, value.hasReceived)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    /**
     * The capacity of 42 matches the length of GeneratedJsonAdapter(VipDailyRewardsModel).
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("VipDailyRewardsModel").append(')')
        }

}
