/*
 * Reads and writes RankTitleModel as a JSON object keyed rank_id, rank_name and deep_link. It uses
 * one Int adapter, and one String adapter that both string fields share. fromJson records each key
 * it sees by clearing a bit in mask0. It then calls the plain constructor when all three keys
 * arrived, or the cached constructor that takes the mask otherwise. toJson writes all three keys
 * in a fixed order and rejects a null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankTitleModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankTitleModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rank_id", "rank_name",
            "deep_link")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "rankId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rankName")

    @Volatile
    private var constructorRef: Constructor<RankTitleModel>? = null

    override fun fromJson(reader: JsonReader): RankTitleModel {
        // Starts at 0, not null, because the reflective path passes it to a primitive int
        // parameter, and unboxing null there would fail. Its set mask bit makes the constructor
        // ignore this value.
        var rankId: Int? = 0
        var rankName: String? = null
        var deepLink: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rankId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankId",
                            "rank_id", reader)
                    // Bits 0, 1 and 2 stand for rank_id, rank_name and deep_link, so reading all
                    // three keys gives 0xfffffff8.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rankName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankName",
                            "rank_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLink",
                            "deep_link", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With only rank_id and rank_name present, the mask is 0xfffffffc and bit 2 is still set.
        // The else branch then runs, and deepLink gets its default empty string.
        return if (mask0 == 0xfffffff8.toInt()) {
            RankTitleModel(
                rankId = rankId as Int,
                rankName = rankName as String,
                deepLink = deepLink as String
            )
        } else {
            // The constructor is looked up on the first call only and kept in the volatile field
            // for later calls on any thread.
            val localConstructor: Constructor<RankTitleModel> = this.constructorRef ?:
                    RankTitleModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                rankId,
                rankName,
                deepLink,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankTitleModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rank_id")
        intAdapter.toJson(writer, value.rankId)
        writer.name("rank_name")
        stringAdapter.toJson(writer, value.rankName)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("RankTitleModel").append(')') }
}
