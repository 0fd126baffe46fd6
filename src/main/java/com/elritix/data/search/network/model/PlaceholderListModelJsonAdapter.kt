/*
 * Converts PlaceholderListModel to and from JSON with Moshi. The list property has a Kotlin
 * default, so fromJson records in a bit mask whether the key was read. If it was, the public
 * constructor is called. Otherwise the synthetic defaults constructor is looked up by reflection,
 * cached in constructorRef, and called with the mask so that it substitutes emptyList().
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PlaceholderListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceholderListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val listOfBookNameModelAdapter: JsonAdapter<List<BookNameModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BookNameModel::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<PlaceholderListModel>? = null

    override fun fromJson(reader: JsonReader): PlaceholderListModel {
        reader.beginObject()
        var list: List<BookNameModel>? = null
        // A set bit asks for that parameter's default; -1 starts with every bit set, meaning all
        // defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
		    list = listOfBookNameModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
		    // This clears bit 0 for the list parameter: -1 and -2 gives -2, the value tested after
		    // the loop.
		    mask0 = mask0 and -2
		}
                -1 -> {
		    // Unknown name, skip it.
		    reader.skipName()
		    reader.skipValue()
		}
            }
        }
        reader.endObject()
        // For example, {"list":[]} ends with -2 and takes the plain constructor, while {} leaves
        // -1 and goes to the defaults constructor.
        return if (mask0 == -2) {
            PlaceholderListModel(list as List<BookNameModel>)
        } else {
            // A defaulted value is missing, so the synthetic defaults constructor fills it in.
            val localConstructor: Constructor<PlaceholderListModel> = constructorRef
                    ?: PlaceholderListModel::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter; list may be null here, but bit 0 is
            // then still set, so the default is used instead.
            localConstructor.newInstance(list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PlaceholderListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookNameModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PlaceholderListModel").append(')') }
}
