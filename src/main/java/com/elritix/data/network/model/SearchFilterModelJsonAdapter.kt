/*
 * Converts SearchFilterModel to and from a JSON object by handing each of its three lists to a
 * list adapter obtained from Moshi. fromJson records which keys it saw in a bit mask. If all three
 * keys were seen, it calls the plain constructor. Otherwise it calls a cached reflective
 * constructor for Kotlin default arguments, so any missing list becomes empty. toJson always
 * writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchFilterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchFilterModel>() {
    /**
     * The order of names here fixes the indexes that selectName returns: 0 for book_tags, 1 for
     * book_status, 2 for book_filter, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_tags", "book_status",
            "book_filter")

    private val listOfTagItemModelAdapter: JsonAdapter<List<TagItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, TagItemModel::class.java), emptySet(), "tags")

    private val listOfStatusItemModelAdapter: JsonAdapter<List<StatusItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StatusItemModel::class.java), emptySet(), "status")

    private val listOfSortItemModelAdapter: JsonAdapter<List<SortItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, SortItemModel::class.java), emptySet(), "sort")

    @Volatile
    private var constructorRef: Constructor<SearchFilterModel>? = null

    override fun fromJson(reader: JsonReader): SearchFilterModel {
        var tags: List<TagItemModel>? = null
        var status: List<StatusItemModel>? = null
        var sort: List<SortItemModel>? = null
        // Starts with every bit set. Bits 0, 1 and 2 are cleared when tags, status and sort are
        // read, so a bit that stays set means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tags = listOfTagItemModelAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than replaced by the default.
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "book_tags", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    status = listOfStatusItemModelAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "book_status", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    sort = listOfSortItemModelAdapter.fromJson(reader)
                    if (sort == null) {
                        throw Util.unexpectedNull("sort", "book_filter", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all three keys are present, the mask is -1 with its low three bits cleared, which
        // is 0xfffffff8, so no default is needed. A repeated key only clears the same bit again,
        // and its last value wins.
        return if (mask0 == 0xfffffff8.toInt()) {
            SearchFilterModel(
                tags = tags!!,
                status = status!!,
                sort = sort!!
            )
        } else {
            // The constructor that takes the three lists plus the mask and a marker is looked up
            // once by reflection and kept in the volatile field for later calls.
            val localConstructor = constructorRef ?:
                SearchFilterModel::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // For example, if only book_tags is present, mask0 stays 0xfffffffe. Bits 1 and 2 then
            // make status and sort default to empty lists, and the null arguments passed for them
            // are ignored.
            localConstructor.newInstance(tags, status, sort, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchFilterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_tags")
        listOfTagItemModelAdapter.toJson(writer, value.tags)
        writer.name("book_status")
        listOfStatusItemModelAdapter.toJson(writer, value.status)
        writer.name("book_filter")
        listOfSortItemModelAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SearchFilterModel").append(')')
    }
}
