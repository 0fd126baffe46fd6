/*
 * Converts JSON objects to TopicRecommendModel and back. fromJson reads "title" through a String
 * adapter and "data" through a List<StoreRecommendModel> adapter, clearing bit 0 or bit 1 of mask0
 * as each key is read. If either key is absent, the defaults constructor cached in constructorRef
 * fills it in. toJson writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [TopicRecommendModel].
 */
class TopicRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicRecommendModel>() {
    @Volatile
    private var constructorRef: Constructor<TopicRecommendModel>? = null

    private val options = JsonReader.Options.of(
        "title",
        "data"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * The element type has to be built with Types.newParameterizedType because List::class.java
     * alone loses StoreRecommendModel to erasure. Each element is then read by the adapter Moshi
     * provides for StoreRecommendModel.
     */
    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StoreRecommendModel::class.java
            ), emptySet(), "data"
        )

    override fun toString(): String = "GeneratedJsonAdapter(TopicRecommendModel)"

    override fun fromJson(reader: JsonReader): TopicRecommendModel {
        var _title: String? = null
        var _data: List<StoreRecommendModel>? = null
        // One bit per property; a cleared bit means the property was read, a set bit means its default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A JSON null list throws instead of falling back to the empty default, while
                    // an empty array is stored as it is read.
                    _data = listOfStoreRecommendModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bits cleared, mask0 is -4. If only "data" is missing, mask0 stays -2 and the
        // defaults constructor supplies the empty list.
        if (mask0 == -4) {
            return TopicRecommendModel(
                _title as String,
                _data as List<StoreRecommendModel>
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<TopicRecommendModel> = this.constructorRef
                ?: TopicRecommendModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passing mask0 lets the constructor replace whichever of _title and _data is still
            // null with its default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(_title, _data, mask0, null)
        }
    }

    /**
     * Throws for a null model; otherwise it always writes both keys, including an empty title or
     * an empty list.
     */
    override fun toJson(writer: JsonWriter, value_: TopicRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("data")
        listOfStoreRecommendModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
