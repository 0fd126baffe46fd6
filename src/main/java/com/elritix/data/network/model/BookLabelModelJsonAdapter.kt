/*
 * Converts BookLabelModel to and from a JSON object with item and title keys. The item list is
 * read and written by a delegate built for List<ItemModel>, so each element goes through whatever
 * adapter Moshi has for ItemModel. fromJson skips unknown keys and rejects JSON null for both
 * keys. A two-bit mask then chooses between the plain constructor and a cached reflective defaults
 * constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookLabelModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookLabelModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item", "title")

    /**
     * Requested as a parameterized type so the element type is kept and list elements decode as
     * ItemModel.
     */
    private val listOfItemModelAdapter: JsonAdapter<List<ItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ItemModel::class.java
            ), emptySet(), "item"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<BookLabelModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookLabelModel)"

    override fun fromJson(reader: JsonReader): BookLabelModel {
        // Both start null; on the defaults path a missing value is replaced by emptyList() or an
        // empty string.
        var item: List<ItemModel>? = null
        var title: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    item = listOfItemModelAdapter.fromJson(reader)
                    if (item == null) {
                        throw Util.unexpectedNull("item", "item", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both clear, so both keys were read; an object with
        // only title leaves 0xfffffffd and gets an empty item list.
        return if (mask0 == 0xfffffffc.toInt()) {
            BookLabelModel(
                item = item!!,
                title = title!!
            )
        } else {
            // Properties whose bit is still set in mask0 get their defaults from the synthetic constructor.
            val localConstructor: Constructor<BookLabelModel> =
                this.constructorRef ?: BookLabelModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { this@BookLabelModelJsonAdapter.constructorRef = this }
            // The lookup above uses the erased List class as the first parameter type; the
            // arguments here are item, title, the mask and null for the marker.
            localConstructor.newInstance(item, title, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, model: BookLabelModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        listOfItemModelAdapter.toJson(writer, model.item)
        writer.name("title")
        stringAdapter.toJson(writer, model.title)
        writer.endObject()
    }
}
