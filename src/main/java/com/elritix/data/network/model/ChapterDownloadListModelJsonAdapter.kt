/*
 * Reads and writes ChapterDownloadListModel as a JSON object with a data array and three Int keys.
 * The array goes through a parameterized List adapter whose elements use the item model's adapter,
 * and the three Ints share one Int adapter. fromJson tracks which keys appeared in a four-bit mask
 * and uses the plain constructor only when all four did, otherwise the cached default-argument
 * constructor. toJson always writes all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ChapterDownloadListModelJsonAdapter(moshi: Moshi) :  JsonAdapter<ChapterDownloadListModel>(){

    @Volatile
    private var constructorRef: Constructor<ChapterDownloadListModel>? = null

    /**
     * Positions 0 to 3 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "data",
    "whole_subscribe",
    "dedicated_premium",
    "default_selected_number")

    /**
     * Built as List<ChapterDownloadItemModel> so each element is read and written by the item
     * model's own adapter.
     */
    private val listOfChapterDownloadItemModelAdapter: JsonAdapter<List<ChapterDownloadItemModel>> =
    moshi.adapter<List<ChapterDownloadItemModel>>(
        Types.newParameterizedType(List::class.java,
            ChapterDownloadItemModel::class.java), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "wholeSubscribe")

    /**
     * A JSON null under a known key fails the read instead of using the default, and unknown keys
     * are skipped.
     */
    override fun fromJson(reader: JsonReader): ChapterDownloadListModel {
        var data_: List<ChapterDownloadItemModel>? = null
        var wholeSubscribe: Int? = 0
        var dedicatedPremium: Int? = 0
        var defaultSelected: Int? = 0

        // each cleared bit marks a field that was present in the JSON
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Clears bit 0; the next branches clear bits 1, 2 and 3 with -3, -5 and -9.
                    data_ = this.listOfChapterDownloadItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = mask and -2
                }
                1 -> {
                    wholeSubscribe = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    mask = mask and -3
                }
                2 -> {
                    dedicatedPremium = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask = mask and -5
                }
                3 -> {
                    defaultSelected = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultSelected", "default_selected_number", reader)
                    mask = mask and -9
                }

            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, so all four keys were present. For example, JSON
        // with only data gives mask -2, and the three Ints take their default of 0 through the
        // branch below.
        if (mask == -16) {
            return ChapterDownloadListModel(data_!!, wholeSubscribe!!,
                dedicatedPremium!!, defaultSelected!!)
        } else {
            // Expects the four properties, then the Int mask and a DefaultConstructorMarker.
            // Changing the data class's properties without updating this list makes the lookup
            // throw.
            val constructorRef: Constructor<ChapterDownloadListModel> = this.constructorRef ?: ChapterDownloadListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java)
                .let {
                    this.constructorRef = it
                    it
                }
            // data_ is still null when data was absent; the set bit 0 makes the constructor use
            // emptyList() in its place.
            return constructorRef.newInstance(data_, wholeSubscribe, dedicatedPremium,
                defaultSelected, mask, null)
        }

    }

    /**
     * Writes every key, including defaults. A null value throws instead of writing JSON null
     * unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ChapterDownloadListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("data")
            this.listOfChapterDownloadItemModelAdapter.toJson(writer, value_.data)
            writer.name("whole_subscribe")
            this.intAdapter.toJson(writer, value_.wholeSubscribe)
            writer.name("dedicated_premium")
            this.intAdapter.toJson(writer, value_.dedicatedPremium)
            writer.name("default_selected_number")
            this.intAdapter.toJson(writer, value_.defaultSelected)
            writer.endObject()

        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChapterDownloadListModel)"
    }



}
