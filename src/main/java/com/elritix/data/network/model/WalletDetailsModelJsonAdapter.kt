/*
 * Maps a JSON object with eight keys to WalletDetailsModel and back. fromJson reads keys in any
 * order through shared Int, String and Long adapters, rejects JSON nulls, skips unknown keys and
 * clears one mask bit per key read. When every key was seen it calls the constructor directly.
 * Otherwise it calls Kotlin's defaults constructor with the mask, looked up once and kept in
 * constructorRef. toJson writes all eight keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class WalletDetailsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletDetailsModel>() {
    /**
     * Positions here are the numbers matched in fromJson and the bit positions in mask0, from id
     * at 0 to title at 7; reordering one without the others mismatches keys.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "user_id",
            "target_id",
            "gold_num",
            "cash_num",
            "timeline",
            "client_time",
            "title"
        )

    /**
     * Shared by id, user_id, target_id and timeline; stringAdapter likewise serves gold_num,
     * cash_num and title.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "goldNum")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "clientTime")

    /**
     * Null until the first object with a missing key; volatile so one thread's lookup is seen by
     * others, though racing first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<WalletDetailsModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WalletDetailsModel)"

    override fun fromJson(reader: JsonReader): WalletDetailsModel {
        var id: Int = 0
        var userId: Int = 0
        var targetId: Int = 0
        // String locals stay null if their key is absent; that null reaches only the defaults
        // constructor, where the set bit swaps in the default.
        var goldNum: String? = null
        var cashNum: String? = null
        var timeline: Int = 0
        var clientTime: Long = 0
        var title: String? = null
        // Bit n set means options index n has not been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws from Util.unexpectedNull naming property and
                    // key; a repeated key overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId",
                        "user_id",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    targetId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "targetId",
                        "target_id",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    goldNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "goldNum",
                        "gold_num",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    cashNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cashNum",
                        "cash_num",
                        reader
                    )
                    // 0x10, 0x20, 0x40 and 0x80 are bits 4 to 7.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    timeline = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timeline",
                        "timeline",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    clientTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientTime",
                        "client_time",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, so this runs only if all eight keys were
        // read, which also keeps the three String casts non-null.
        if (mask0 == -256) {
            return WalletDetailsModel(
                id = id,
                userId = userId,
                targetId = targetId,
                goldNum = goldNum as String,
                cashNum = cashNum as String,
                timeline = timeline,
                clientTime = clientTime,
                title = title as String
            )
        }
        // Some properties were absent: the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<WalletDetailsModel> = this.constructorRef
            ?: WalletDetailsModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the lookup above: eight values, the mask, then null for the marker.
        // Example: only title missing gives mask0 = -256 or 0x80 = -128, so title takes its
        // default and the seven read values are used.
        return localConstructor.newInstance(
            id,
            userId,
            targetId,
            goldNum,
            cashNum,
            timeline,
            clientTime,
            title,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: WalletDetailsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property, defaults included, so output always carries all eight keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("target_id")
        intAdapter.toJson(writer, value_.targetId)
        writer.name("gold_num")
        stringAdapter.toJson(writer, value_.goldNum)
        writer.name("cash_num")
        stringAdapter.toJson(writer, value_.cashNum)
        writer.name("timeline")
        intAdapter.toJson(writer, value_.timeline)
        writer.name("client_time")
        longAdapter.toJson(writer, value_.clientTime)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
