/*
 * Converts between JSON objects with the keys num, user_id, avatar_url and name and
 * RewardTopThreeItemModel instances. fromJson accepts the keys in any order and records in a bit
 * mask which ones it has seen. When all four are present it calls the primary constructor;
 * otherwise it calls a cached reflective constructor that fills in defaults for the missing ones.
 * toJson always writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardTopThreeItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewardTopThreeItemModel>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson,
     * and the bit each branch clears, depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "num",
        "user_id",
        "avatar_url",
        "name"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "num")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "avatarUrl")
    /**
     * Holds the synthetic constructor, looked up on the first decode that lacks a key; concurrent
     * decodes may each look it up, and either store leaves the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RewardTopThreeItemModel>? = null

    override fun fromJson(reader: JsonReader): RewardTopThreeItemModel {
        // These zeros and nulls only fill unread slots, and the synthetic constructor ignores any
        // slot whose mask bit stays set.
        var num: Int? = 0
        var userId: Int? = 0
        var avatarUrl: String? = null
        var name: String? = null
        // Each property read from JSON clears its bit in the mask.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to a default, and a
                    // repeated key overwrites the earlier value.
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num",
                            reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    avatarUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarUrl",
                            "avatar_url", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask = mask and (8.inv())
                }
                -1 -> {
                    // Unknown keys are discarded, both name and value, so extra fields do not fail
                    // the decode.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, meaning all four keys were read, so the non-null
        // assertions below hold.
        return if (mask == -16) {
            RewardTopThreeItemModel(
                num!!,
                userId!!,
                avatarUrl!!,
                name!!
            )
        } else {
            // Missing properties fall back to the synthetic constructor that applies defaults.
            val localConstructor = constructorRef
            // For example, JSON holding only num and name leaves the mask at -10, so bits 1 and 2
            // stay set and the constructor substitutes its own defaults for userId and avatarUrl.
            val constructor: Constructor<RewardTopThreeItemModel> = localConstructor ?:
                    RewardTopThreeItemModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
            constructorRef = constructor
            constructor.newInstance(
                 num,
                 userId,
                 avatarUrl,
                 name,
                 mask,
                 null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardTopThreeItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 45 is the exact length of the result: 21 characters for the prefix, 23 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("RewardTopThreeItemModel").append(')')
        }
}
