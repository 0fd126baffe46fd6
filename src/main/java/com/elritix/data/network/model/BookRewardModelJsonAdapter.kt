/*
 * Reads and writes BookRewardModel as a flat JSON object of nine keys. Numbers go through shared
 * Int and Long adapters, and text goes through one String adapter. fromJson keeps a local for each
 * key, starting at zero or null, and clears one mask bit for each key it reads. When all nine keys
 * arrive, it calls the primary constructor directly. Otherwise it reflectively calls the defaults
 * constructor, cached in constructorRef, and passes the mask so that missing keys take the model's
 * defaults. toJson emits all nine keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRewardModel>() {

    /**
     * Index positions here must match the when branches in fromJson: user_id is 0 and
     * user_vip_type is 8, which is why the last bit cleared is 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id", "num", "cost_time", "avatar_url",
        "prize_desc", "name", "ranking", "user_vip_level",
        "user_vip_type"
    )

    /**
     * Shared by user_id, num, ranking, user_vip_level and user_vip_type; the field name passed is
     * that of the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userID")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "costTime")

    /**
     * The same adapter also reads and writes prize_desc and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    /**
     * Set by the first parse that has a missing key; two threads racing here may each look it up,
     * and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<BookRewardModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookRewardModel)"

    override fun fromJson(reader: JsonReader): BookRewardModel {
        // Primitive locals start at zero because they cannot be null; for a missing key this zero
        // is still passed but ignored, since its mask bit stays set.
        var userID = 0
        var num = 0
        var costTime = 0L
        var avatarUrl: String? = null
        var prizeDesc: String? = null
        var name: String? = null
        var ranking = 0
        var userVipLevel = 0
        var userVipType = 0

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a numeric key throws through Util.unexpectedNull instead of
                    // leaving the zero in place.
                    userID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userID", "user_id", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "num", "num", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // cost_time is the only Long key, so values beyond the Int range are read
                    // whole.
                    costTime =
                            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "costTime",
                                "cost_time",
                                reader
                            )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    avatarUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatarUrl", "avatar_url", reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    prizeDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prizeDesc", "prize_desc", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    ranking = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ranking", "ranking", reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    userVipLevel =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "userVipLevel",
                                "user_vip_level",
                                reader
                            )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    userVipType =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "userVipType",
                                "user_vip_type",
                                reader
                            )
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its nine low bits cleared, so the direct constructor runs only when
        // every key appeared, and the casts on the three strings then hold.
        return if (mask0 == -512) {
            BookRewardModel(
                userID,
                num,
                costTime,
                avatarUrl as String,
                prizeDesc as String,
                name as String,
                ranking,
                userVipLevel,
                userVipType
            )
        } else {
            // The reflected signature lists the nine parameter types, then the Int mask and the
            // marker, matching Kotlin's synthetic defaults constructor. Example: a body with only
            // user_id and name leaves mask0 = -1 & ~1 & ~0x20 = -34, so the other seven values
            // come from their defaults.
            val localConstructor: Constructor<BookRewardModel> = this.constructorRef
                ?: BookRewardModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot, and mask0 decides which of the passed zeros
            // and nulls are replaced by defaults.
            val instance = localConstructor.newInstance(
                userID,
                num,
                costTime,
                avatarUrl,
                prizeDesc,
                name,
                ranking,
                userVipLevel,
                userVipType,
                mask0,
                null
            )
            instance
        }
    }

    /**
     * A null model throws, so callers that need null output must wrap the adapter with nullSafe;
     * every property is written, including zero and empty values.
     */
    override fun toJson(writer: JsonWriter, value_: BookRewardModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userID)
        writer.name("num")
        intAdapter.toJson(writer, value_.num)
        writer.name("cost_time")
        longAdapter.toJson(writer, value_.costTime)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value_.prizeDesc)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("ranking")
        intAdapter.toJson(writer, value_.ranking)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value_.userVipLevel)
        writer.name("user_vip_type")
        intAdapter.toJson(writer, value_.userVipType)
        writer.endObject()
    }
}
