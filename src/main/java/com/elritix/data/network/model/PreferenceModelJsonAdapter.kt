/*
 * Converts PreferenceModel to and from a JSON object with a single list key. One list adapter
 * serves both directions, and a one-bit mask records whether the key was present.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreferenceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferenceModel>() {
    /**
     * Index 0 selects the only branch in fromJson and maps to bit 0 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfBookLabelModelAdapter: JsonAdapter<List<BookLabelModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BookLabelModel::class.java),
            emptySet(), "list")

    /**
     * Set after the first body that lacks list; it is volatile so the stored reference is visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PreferenceModel>? = null

    override fun fromJson(reader: JsonReader): PreferenceModel {
        var list: List<BookLabelModel>? = null
        // Bit 0 stays set unless the list key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfBookLabelModelAdapter.fromJson(reader)
                    // A JSON null for list throws; it does not become an empty list.
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the key was seen, so the value goes straight to the constructor. A body
        // without list leaves the mask at -1, and the reflective constructor then supplies
        // emptyList().
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            PreferenceModel(
                    list = list!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; the mask selects which defaults apply
            val localConstructor = this.constructorRef ?:
                    PreferenceModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    list,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreferenceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when the list is empty.
        writer.name("list")
        listOfBookLabelModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreferenceModel)"
}
