/*
 * Moshi adapter that turns BookLabelModel into a JSON object with "item" and "title" keys and
 * back. fromJson matches names against options, clears one bit of mask0 for each field it reads
 * and skips unknown keys. When both fields arrived, it calls the plain constructor. Otherwise it
 * calls the Kotlin defaults constructor, which it finds once by reflection and caches in
 * constructorRef. toJson always writes both keys and rejects a null value.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class BookLabelModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookLabelModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "item", "title"
    )

    /**
     * Reads and writes the item array element by element through the ItemModel adapter that Moshi
     * supplies.
     */
    private val listOfItemModelAdapter: JsonAdapter<List<ItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ItemModel::class.java),
            emptySet(), "item")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Cached after the first partial object; volatile so other threads see it, and two threads
     * racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookLabelModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BookLabelModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BookLabelModel {
        var item: List<ItemModel>? = null
        var title: String? = null
        // A set bit i means field i was not read (item is bit 0, title is bit 1); -1 starts with
        // every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here instead of falling back to the default.
                    item = listOfItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        return if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            BookLabelModel(
                item = item as List<ItemModel>,
                title = title as String
            )
        } else {
            // The defaults constructor takes the fields, then the mask, then a marker passed as
            // null. For {"title":"x"}, mask0 is 0xfffffffd, so bit 0 makes item the empty list.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                BookLabelModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

            localConstructor.newInstance(
                item,
                title,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookLabelModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        listOfItemModelAdapter.toJson(writer, value_.item)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
