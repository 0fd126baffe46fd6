/*
 * Converts RankingTabModel to and from JSON with Moshi. Adapters for strings, ints and
 * List<RankingSelectModel> are taken from the Moshi instance when this adapter is built, and both
 * directions use them. fromJson records each key it reads by clearing one bit of mask0, one bit
 * per property in declaration order. It then picks either the plain constructor or the Kotlin
 * defaults constructor, which it finds by reflection once and caches. toJson writes all seven keys
 * every time, so properties that were absent in the input come back out with their default values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabModel>() {
    /**
     * selectName returns the index of a name in this list, so this order must match the when
     * branches and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon_url", "icon_url_active", "item", "rank_type_id", "rank_type_title", "rank_group_id", "rank_group_title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "iconUrl")

    private val listOfRankingSelectModelAdapter: JsonAdapter<List<RankingSelectModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RankingSelectModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rankTypeId")

    @Volatile
    private var constructorRef: Constructor<RankingTabModel>? = null

    override fun fromJson(reader: JsonReader): RankingTabModel {
        var iconUrl: String? = null
        var iconUrlActive: String? = null
        var list: List<RankingSelectModel>? = null
        // The ints start at 0 rather than null because the defaults constructor takes primitive
        // int parameters, which cannot receive null; the value is ignored whenever its mask bit
        // stays set.
        var rankTypeId: Int? = 0
        var rankTypeTitle: String? = null
        var rankGroupId: Int? = 0
        var rankGroupTitle: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    iconUrlActive = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconUrlActive", "icon_url_active", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    list = listOfRankingSelectModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "item", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    rankTypeId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankTypeId", "rank_type_id", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    rankTypeTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankTypeTitle", "rank_type_title", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    rankGroupId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankGroupId", "rank_group_id", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    rankGroupTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankGroupTitle", "rank_group_title", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped; a known key that appears twice overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all seven keys read, bits 0 to 6 are cleared, giving 0xffffff80. Example: if only
        // icon_url and item arrive, mask0 keeps bits 1, 3, 4, 5 and 6 set, so the defaults
        // constructor fills iconUrlActive, rankTypeId, rankTypeTitle, rankGroupId and
        // rankGroupTitle with their defaults.
        return if (mask0 == 0xffffff80.toInt()) {
            RankingTabModel(
                iconUrl!!,
                iconUrlActive!!,
                list!!,
                rankTypeId!!,
                rankTypeTitle!!,
                rankGroupId!!,
                rankGroupTitle!!
            )
        } else {
            // The constructor's parameter list ends with the mask and a marker parameter, and null
            // is passed for the marker; if two threads race here, the only cost is a repeated
            // lookup.
            val localConstructor = this.constructorRef
                ?: RankingTabModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                iconUrl,
                iconUrlActive,
                list,
                rankTypeId,
                rankTypeTitle,
                rankGroupId,
                rankGroupTitle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankingTabModel?): Unit = with(writer) {
        if (value == null) {
            // Wrapping this adapter with nullSafe makes a null value write JSON null instead of
            // reaching this throw.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        name("icon_url_active")
        stringAdapter.toJson(writer, value.iconUrlActive)
        name("item")
        listOfRankingSelectModelAdapter.toJson(writer, value.list)
        name("rank_type_id")
        intAdapter.toJson(writer, value.rankTypeId)
        name("rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        name("rank_group_id")
        intAdapter.toJson(writer, value.rankGroupId)
        name("rank_group_title")
        stringAdapter.toJson(writer, value.rankGroupTitle)
        endObject()
    }

    /**
     * The capacity 37 is the exact length of GeneratedJsonAdapter(RankingTabModel).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RankingTabModel").append(')')
    }
}
