/*
 * Decodes and encodes RewardTopThreeModel with Moshi, passing each list element to the adapter
 * Moshi finds for RewardTopThreeItemModel. fromJson tracks the three keys it has seen in a bit
 * mask. With all three present it calls the primary constructor; otherwise it calls a cached
 * reflective constructor that applies the declared defaults. toJson writes every property in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardTopThreeModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardTopThreeModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
        "reward_num",
        "fuzzy_reward_num"
    )
    /**
     * The parameterized List type makes Moshi supply a list adapter that decodes each element with
     * the RewardTopThreeItemModel adapter.
     */
    private val listOfRewardTopThreeItemModelAdapter:
            JsonAdapter<List<RewardTopThreeItemModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RewardTopThreeItemModel::class.java),
        emptySet(), "list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "rewardNum")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "fuzzyRewardNum")
    @Volatile
    private var constructorRef: Constructor<RewardTopThreeModel>? = null

    override fun fromJson(reader: JsonReader): RewardTopThreeModel {
        var list: List<RewardTopThreeItemModel>? = null
        // rewardNum starts at 0 only to fill the primitive slot; when reward_num is absent its
        // mask bit stays set, and the constructor uses its own default, which is also 0.
        var rewardNum: Int? = 0
        var fuzzyRewardNum: String? = null
        // Each property read from JSON clears its bit in the mask.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null list throws instead of becoming the empty-list default.
                    list = listOfRewardTopThreeItemModelAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    rewardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardNum",
                            "reward_num", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fuzzyRewardNum", "fuzzy_reward_num", reader)
                    mask = mask and (4.inv())
                }
                -1 -> {
                    // Unknown keys are skipped so the loop can move on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared. For JSON holding only list, the mask ends at -2,
        // so rewardNum and fuzzyRewardNum take the defaults 0 and the empty string.
        return if (mask == -8) {
            RewardTopThreeModel(
                list!!,
                rewardNum!!,
                fuzzyRewardNum!!
            )
        } else {
            // Missing properties fall back to the synthetic constructor that applies defaults.
            val localConstructor = constructorRef
            val constructor: Constructor<RewardTopThreeModel> = localConstructor ?:
                    RewardTopThreeModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
            // Once the constructor is stored, later decodes skip the reflective lookup, even if a
            // race stored it twice.
            constructorRef = constructor
            constructor.newInstance(
                 list,
                 rewardNum,
                 fuzzyRewardNum,
                 mask,
                 null
                 )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardTopThreeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRewardTopThreeItemModelAdapter.toJson(writer, value.list)
        writer.name("reward_num")
        intAdapter.toJson(writer, value.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value.fuzzyRewardNum)
        writer.endObject()
    }

    /**
     * 41 matches the length of the result: 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("RewardTopThreeModel").append(')')
        }
}
