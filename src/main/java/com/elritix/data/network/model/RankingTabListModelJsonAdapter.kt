/*
 * Converts RankingTabListModel to and from JSON with Moshi. fromJson walks the object's keys,
 * reads list through a List<RankingTabModel> adapter taken from the Moshi instance at
 * construction, and skips every other key. A bit mask records whether list was seen: if it was,
 * the plain constructor builds the result; if not, the Kotlin defaults constructor is found by
 * reflection so the empty-list default applies. toJson always writes the list key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingTabListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfRankingTabModelAdapter: JsonAdapter<List<RankingTabModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RankingTabModel::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<RankingTabListModel>? = null

    override fun fromJson(reader: JsonReader): RankingTabListModel {
        var list: List<RankingTabModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfRankingTabModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    // Clearing bit 0 marks list as supplied; a bit left set later tells the
                    // defaults constructor to use the default value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: once list is read, mask0 is -1 with bit 0 cleared, which equals 0xfffffffe, so
        // list!! cannot fail here.
        return if (mask0 == 0xfffffffe.toInt()) {
            RankingTabListModel(
                list!!
            )
        } else {
            val localConstructor = this.constructorRef
                ?: RankingTabListModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                list,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankingTabListModel?): Unit = with(writer) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("list")
        listOfRankingTabModelAdapter.toJson(writer, value.list)
        endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RankingTabListModel").append(')')
    }
}
