/*
 * Reads and writes FanRanksListModel as a JSON object with keys "list", "reward_num" and
 * "fuzzy_reward_num", handing each value to a Moshi adapter built once in the constructor.
 * fromJson records which keys it saw in a bitmask, then uses either the plain constructor or a
 * cached reflective defaults constructor. toJson writes all three keys on every call, in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * `@JsonClass(generateAdapter = true)` boilerplate.
 */
class FanRanksListModelJsonAdapter(moshi: Moshi) : JsonAdapter<FanRanksListModel>() {
    /**
     * The position of each name is the number selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("list", "reward_num", "fuzzy_reward_num")
    private val listOfBookRewardModelAdapter = moshi.adapter<List<BookRewardModel>>(
        Types.newParameterizedType(List::class.java, BookRewardModel::class.java), emptySet(), "list")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
        "rewardNum")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "fuzzyRewardNum")

    /**
     * Looked up on the first parse that lacks a key, then reused; volatile so other threads see
     * the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<FanRanksListModel>? = null
    override fun toString(): String = "GeneratedJsonAdapter(FanRanksListModel)"
    override fun fromJson(reader: JsonReader): FanRanksListModel {
        var list: List<BookRewardModel>? = null
        var rewardNum: Int? = 0
        var fuzzyRewardNum: String? = null
        // Starts with every bit set, and each key read clears one bit (list 1, reward_num 2,
        // fuzzy_reward_num 4); bits still set mark parameters that take their declared defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to a default.
                    list = listOfBookRewardModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    rewardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardNum",
                        "reward_num", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fuzzyRewardNum",
                        "fuzzy_reward_num", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so every key appeared; with only
        // "list" and "reward_num", mask0 is 0xfffffffc, bit 4 stays set, and fuzzyRewardNum takes
        // its default.
        return if (mask0 == 0xfffffff8.toInt()) {
            FanRanksListModel(
                list = list!!,
                rewardNum = rewardNum!!,
                fuzzyRewardNum = fuzzyRewardNum!!
            )
        } else {
            val localConstructor: Constructor<FanRanksListModel> = this.constructorRef ?:
                FanRanksListModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask and null marker fill the extra parameters of Kotlin's synthetic defaults
            // constructor, so the null passed for an unseen key is ignored because its bit is set.
            localConstructor.newInstance(
                list,
                rewardNum,
                fuzzyRewardNum,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FanRanksListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookRewardModelAdapter.toJson(writer, value_.list)
        writer.name("reward_num")
        intAdapter.toJson(writer, value_.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value_.fuzzyRewardNum)
        writer.endObject()
    }
}
