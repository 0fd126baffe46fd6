/*
 * Reads and writes BookShelfSyncFolderModel as a JSON object with tid, order, top and an items
 * array of book entries. fromJson collects the four values in any order and records in a bit mask
 * which keys appeared. With all four present, it builds the model directly; otherwise it
 * reflectively calls the default-argument constructor, so missing keys get an empty tid string,
 * order 0, top 0 or an empty items list. toJson always writes all four keys, and each book inside
 * items goes through the element adapter Moshi resolves for BookShelfSyncBookModel.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/** [JsonAdapter] implementation for [BookShelfSyncFolderModel]. */
internal class BookShelfSyncFolderModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookShelfSyncFolderModel>() {

    /**
     * Each name's index must match its when branch and its mask bit: tid is bit 0, order bit 1,
     * top bit 2 and items bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tid",
        "order",
        "top",
        "items"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "order")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "top")

    /**
     * The element type of this parameterized List type tells Moshi which adapter decodes and
     * encodes each entry of items.
     */
    private val mutableListOfBookShelfSyncBookModelAdapter: JsonAdapter<MutableList<BookShelfSyncBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BookShelfSyncBookModel::class.java
            ),
            emptySet(),
            "items"
        )

    /**
     * It is looked up only when an object lacks a key; threads that race may each store an equal
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncFolderModel>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BookShelfSyncFolderModel {
        // tid and items start as null because their constructor parameters are reference types
        // that accept null in the reflective call; order and top need zeros for their primitive
        // parameters, and those zeros are ignored when the key is absent.
        var tid: String? = null
        var order: Float? = 0.toFloat()
        var top: Int? = 0
        var items: MutableList<BookShelfSyncBookModel>? = null
        // Bit n is cleared once the n-th property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    tid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tid", "tid", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    order = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order", "order", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    top = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "top", "top", reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    // An explicit JSON null for items is rejected rather than replaced by an empty
                    // list; only an absent key gets the default list.
                    items = this.mutableListOfBookShelfSyncBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After an unmatched key, skipping both the name and the value leaves the
                    // reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing four bits from -1 gives -16. On this path every branch ran and rejected null,
        // so the casts of tid and items cannot fail. An object with only tid and items clears bits
        // 0 and 3 and leaves -10.
        if (mask == -16) {
            // All properties were present.
            return BookShelfSyncFolderModel(
                tid = tid as String,
                order = order!!.toFloat(),
                top = top!!.toInt(),
                items = items as MutableList<BookShelfSyncBookModel>
            )
        }
        // Missing properties take the model's default values.
        val localConstructor: Constructor<BookShelfSyncFolderModel> = this.constructorRef
            ?: BookShelfSyncFolderModel::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask -10, set bits 1 and 2 make order and top fall back to 0, while tid and items
        // keep the parsed values. The constructor was looked up with List because MutableList is
        // List on the JVM, and the last argument fills the marker parameter.
        return localConstructor.newInstance(
            tid,
            order,
            top,
            items,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BookShelfSyncFolderModel?) {
        // A null value is refused; nullSafe() wraps this adapter to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        this.stringAdapter.toJson(writer, value_.tid)
        writer.name("order")
        this.floatAdapter.toJson(writer, value_.order)
        writer.name("top")
        this.intAdapter.toJson(writer, value_.top)
        writer.name("items")
        // items is written through the same list adapter, so each entry uses the element adapter
        // that Moshi resolved.
        this.mutableListOfBookShelfSyncBookModelAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * The capacity 46 equals the length of the label.
     */
    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(BookShelfSyncFolderModel)") }
}
