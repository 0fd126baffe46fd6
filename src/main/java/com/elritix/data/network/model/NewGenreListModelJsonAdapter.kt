/*
 * Converts a JSON object holding a single "list" key to and from NewGenreListModel, passing the
 * array itself to a Moshi adapter for List<NewGenreGroupModel>. fromJson uses a bit mask to record
 * whether "list" appeared. If it did, fromJson calls the public constructor directly. If not, it
 * finds a constructor by reflection, caches it in constructorRef, and passes it the mask so the
 * absent property takes its default. toJson always writes the "list" key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST", "ReplaceGetOrSet", "LocalVariableName")
class NewGenreListModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreListModel>() {
    /**
     * "list" sits at index 0, so selectName returns 0 for it and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfNewGenreGroupModelAdapter: JsonAdapter<List<NewGenreGroupModel>> = moshi
            .adapter(Types.newParameterizedType(List::class.java, NewGenreGroupModel::class.java), emptySet(), "list")

    /**
     * Volatile makes a constructor looked up on one thread visible to the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NewGenreListModel>? = null

    override fun fromJson(reader: JsonReader): NewGenreListModel {
        var _list: List<NewGenreGroupModel>? = null
        // One bit per property; a cleared bit marks a value read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "list" throws instead of storing null.
                    _list = listOfNewGenreGroupModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "list", reader)
                    // Clearing bit 0 turns -1 into -2, which is the value tested after the loop.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means "list" was read, so _list is non-null and the cast holds; an object without the
        // key leaves mask0 at -1.
        if (mask0 == -2) {
            return NewGenreListModel(
                    list = _list as List<NewGenreGroupModel>
            )
        }
        // Missing properties take the defaults of the synthetic constructor.
        val localConstructor: Constructor<NewGenreListModel> = this.constructorRef
                ?: NewGenreListModel::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // With mask0 = -1 and _list = null, bit 0 is set, so the constructor uses the declared
        // default for list; the trailing null fills the marker parameter.
        return localConstructor.newInstance(_list, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: NewGenreListModel?) {
        if (value == null) {
            // Null values are rejected here; a nullSafe() wrapper writes them as JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfNewGenreGroupModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewGenreListModel)"
    }
}
