/*
 * Maps RankingBookListModel to and from a JSON object with the keys "list" and "rank_type_title".
 * The list goes through a Moshi adapter built for List<RankBookModel>, which hands each element to
 * the adapter Moshi holds for RankBookModel. fromJson records which keys appeared in mask0. If
 * either key is missing, it falls back to a reflective constructor that fills in the defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingBookListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "rank_type_title")

    /**
     * The parameterized type keeps the element type, so each array element is parsed as a
     * RankBookModel.
     */
    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RankBookModel::class.java),
            emptySet(), "list")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rankTypeTitle")

    @Volatile
    private var constructorRef: Constructor<RankingBookListModel>? = null

    override fun fromJson(reader: JsonReader): RankingBookListModel {
        var list: List<RankBookModel>? = null
        var rankTypeTitle: String? = null
        // Bit 0 is cleared for list and bit 1 for rank_type_title, so reading both keys leaves
        // 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the list throws here instead of falling back to
                    // the empty default.
                    list = listOfRankBookModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rankTypeTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rankTypeTitle", "rank_type_title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If only rank_type_title arrives, the mask is 0xfffffffd and the reflective path runs.
        // list is passed as null there, and the constructor replaces it with emptyList().
        return if (mask0 == 0xfffffffc.toInt()) {
            RankingBookListModel(
                list = list as List<RankBookModel>,
                rankTypeTitle = rankTypeTitle as String
            )
        } else {
            val localConstructor: Constructor<RankingBookListModel> = this.constructorRef ?:
                    RankingBookListModel::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                list,
                rankTypeTitle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankingBookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRankBookModelAdapter.toJson(writer, value.list)
        writer.name("rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        writer.endObject()
    }

    /**
     * The capacity of 42 is exactly the length of "GeneratedJsonAdapter(RankingBookListModel)".
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("RankingBookListModel").append(')') }
}
