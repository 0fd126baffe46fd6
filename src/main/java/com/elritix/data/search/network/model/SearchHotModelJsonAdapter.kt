/*
 * Reads and writes SearchHotModel as a JSON object with a single words key. fromJson clears bit 0
 * of a mask when it reads that key. If the key never appears, it calls Kotlin's default-argument
 * constructor, so words falls back to the class's empty-list default. Unknown keys are skipped,
 * and an explicit null throws.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SearchHotModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHotModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("words")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "words")

    @Volatile
    private var constructorRef: Constructor<SearchHotModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchHotModel)"

    override fun fromJson(reader: JsonReader): SearchHotModel {
        var mask0 = -1
        var words: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated words key replaces the earlier list, and clearing the same bit twice
            // changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    words = listOfStringAdapter.fromJson(reader)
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
        // Worked example: parsing {} leaves the mask at -1, so the reflective path runs
        // newInstance(null, -1, null), and the set bit 0 makes words default to an empty list.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters present.
            SearchHotModel(
                words = words!!
            )
        } else {
            val localConstructor: Constructor<SearchHotModel> =
                this.constructorRef ?:
                        SearchHotModel::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(words, mask0, null)
        }
    }

    /**
     * Throws on a null value instead of writing JSON null, and always writes the words key.
     */
    override fun toJson(writer: JsonWriter, value_: SearchHotModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, value_.words)
        writer.endObject()
    }
}
