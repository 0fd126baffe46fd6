/*
 * Maps SearchHotModel to and from a JSON object with a single words array of strings. fromJson
 * builds the model directly when words was read. Otherwise it goes through the cached
 * default-argument constructor, so the list defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHotModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHotModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("words")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "words")

    @Volatile
    private var constructorRef: Constructor<SearchHotModel>? = null

    override fun fromJson(reader: JsonReader): SearchHotModel {
        var words: List<String>? = null
        // Only bit 0 is used here, and reading words clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    words = listOfStringAdapter.fromJson(reader)
                    // "words": null throws rather than giving an empty list.
                    if (words == null) {
                        throw Util.unexpectedNull("words", "words", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With one field, the complete mask is 0xfffffffe. An object without words keeps the mask
        // at -1 and takes the reflective branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            SearchHotModel(
                words = words!!
            )
        } else {
            val localConstructor = constructorRef ?:
                SearchHotModel::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // words is still null here, but bit 0 of the mask tells the constructor to ignore it
            // and use emptyList() instead.
            localConstructor.newInstance(words, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchHotModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, value.words)
        writer.endObject()
    }

    /**
     * 36 is the exact length of GeneratedJsonAdapter(SearchHotModel).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SearchHotModel").append(')')
    }
}
