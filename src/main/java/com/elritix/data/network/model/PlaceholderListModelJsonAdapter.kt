/*
 * Converts PlaceholderListModel to and from a JSON object with one key, list, whose elements go
 * through a parameterized List<BookNameModel> adapter. fromJson tracks whether list appeared by
 * clearing bit 0 of a mask. It then builds the model directly, or through a cached defaults
 * constructor that leaves list empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaceholderListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceholderListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfBookNameModelAdapter: JsonAdapter<List<BookNameModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookNameModel::class.java),
            emptySet(), "list")

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("PlaceholderListModel").append(')')
        }
    }

    @Volatile
    private var constructorRef: Constructor<PlaceholderListModel>? = null

    override fun fromJson(reader: JsonReader): PlaceholderListModel {
        var list: List<BookNameModel>? = null
        // Starts as -1, all bits set: every parameter is treated as defaulted until its key is
        // read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws; only a missing key falls back to the empty list.
                    list = listOfBookNameModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "list", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        return if (mask == -2) {
            PlaceholderListModel(list as List<BookNameModel>)
        } else {
            // The reflective lookup happens once; later calls reuse the volatile cached
            // constructor.
            val localConstructor = this.constructorRef ?:
            PlaceholderListModel::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Call the synthetic constructor so defaults fill the unset properties
            return localConstructor.newInstance(list, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaceholderListModel?) {
        // A null value is rejected here; callers wanting null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookNameModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
