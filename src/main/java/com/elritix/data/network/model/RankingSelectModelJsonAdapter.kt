/*
 * Converts RankingSelectModel to and from a JSON object with six snake_case keys. fromJson walks
 * the object once, storing the value of each known key and clearing that key's bit in mask0. It
 * skips unknown keys together with their values. When all six keys arrive it calls the constructor
 * directly; otherwise it uses a cached reflective constructor that receives the mask and fills in
 * defaults for the absent fields. toJson writes all six keys in constructor order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingSelectModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingSelectModel>() {
    /**
     * selectName returns indices 0 through 5 in this order, and they must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data_type", "rank_id",
            "rank_title", "icon_url", "icon_url_active", "rank_type")

    /**
     * This one Int adapter serves both dataType and rankId, and the String adapter below serves
     * all four string fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "dataType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rankTitle")

    @Volatile
    private var constructorRef: Constructor<RankingSelectModel>? = null

    override fun fromJson(reader: JsonReader): RankingSelectModel {
        // Both Int slots start at 0, so the reflective call never passes null to a primitive
        // parameter when a key is absent.
        var dataType: Int? = 0
        var rankId: Int? = 0
        var rankTitle: String? = null
        var iconUrl: String? = null
        var iconUrlActive: String? = null
        var rankType: String? = null
        // Bits 0 to 5 stand, in that order, for data_type, rank_id, rank_title, icon_url,
        // icon_url_active and rank_type.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any field throws through Util.unexpectedNull, which is given
                    // both the property name and the JSON name.
                    dataType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType",
                            "data_type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rankId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankId",
                            "rank_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    rankTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankTitle",
                            "rank_title", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                            "icon_url", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    iconUrlActive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrlActive",
                            "icon_url_active", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    rankType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankType",
                            "rank_type", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the low six bits of -1 gives 0xffffffc0. If icon_url_active is missing, bit 4
        // (0x10) stays set and the mask is 0xffffffd0. The else branch then runs, and
        // iconUrlActive gets its default empty string.
        return if (mask0 == 0xffffffc0.toInt()) {
            RankingSelectModel(
                dataType = dataType as Int,
                rankId = rankId as Int,
                rankTitle = rankTitle as String,
                iconUrl = iconUrl as String,
                iconUrlActive = iconUrlActive as String,
                rankType = rankType as String
            )
        } else {
            val localConstructor: Constructor<RankingSelectModel> = this.constructorRef ?:
                    RankingSelectModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, which keeps this
            // synthetic constructor's signature distinct from the public one.
            localConstructor.newInstance(
                dataType,
                rankId,
                rankTitle,
                iconUrl,
                iconUrlActive,
                rankType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankingSelectModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data_type")
        intAdapter.toJson(writer, value.dataType)
        writer.name("rank_id")
        intAdapter.toJson(writer, value.rankId)
        writer.name("rank_title")
        stringAdapter.toJson(writer, value.rankTitle)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("icon_url_active")
        stringAdapter.toJson(writer, value.iconUrlActive)
        writer.name("rank_type")
        stringAdapter.toJson(writer, value.rankType)
        writer.endObject()
    }

    /**
     * The capacity of 40 equals the exact length of "GeneratedJsonAdapter(RankingSelectModel)".
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("RankingSelectModel").append(')') }
}
