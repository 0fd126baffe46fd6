/*
 * Reads a JSON object with tid, order, order_file, top and items keys into a
 * BookShelfSyncFolderModel, and writes either a folder or a single book back to JSON. While
 * reading, each key found clears one bit in a mask. Values are passed to the model's
 * default-argument constructor, found by reflection, and any parameter whose bit is still set
 * takes its declared default. Writing checks the runtime type of the ShelfItem, so books and
 * folders get different key sets.
 */
package com.elritix.data.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.elritix.data.network.request.ShelfItem

/**
 * Typed as JsonAdapter<Any> so it can serialize both book and folder items, but fromJson always
 * yields a folder.
 */
class RequestBookShelfListModelJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * selectName returns the index in this list, so the order here must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tid",
        "order",
        "order_file",
        "top",
        "items"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "tid"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(), "order"
    )

    /**
     * Shared by order_file and top on read, and by tid and top when writing a book.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "orderFile"
    )

    private val mutableListOfBookShelfSyncBookModelAdapter: JsonAdapter<List<BookShelfSyncBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, BookShelfSyncBookModel::class.java
            ),
            emptySet(), "items"
        )

    /**
     * Cached after the first reflective lookup. Volatile makes a stored constructor visible to
     * other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncFolderModel>? = null

    override fun fromJson(reader: JsonReader): ShelfItem {
        reader.apply {
            beginObject()
        }
        // These start values are overwritten by the constructor's defaults whenever their mask bit
        // stays set, so they matter only as placeholders.
        var orderValue: Float? = 0f
        var tidValue: String? = null
        var orderFileValue: Int? = 0
        var topValue: Int? = 0
        var items: List<BookShelfSyncBookModel>? = null
        // All bits start set, meaning every parameter is absent; bit n is cleared when the nth
        // constructor parameter is read.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once with an error naming both the Kotlin
                    // property and the JSON key; it is never treated as absent.
                    val value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tid", "tid", reader)
                    mask = mask and 1.inv()
                    tidValue = value
                }
                1 -> {
                    val value = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("order", "order", reader)
                    mask = mask and 2.inv()
                    orderValue = value
                }
                2 -> {
                    val value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderFile", "order_file", reader)
                    mask = mask and 4.inv()
                    orderFileValue = value
                }
                3 -> {
                    val value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("top", "top", reader)
                    mask = mask and 8.inv()
                    topValue = value
                }
                4 -> {
                    val value =
                        mutableListOfBookShelfSyncBookModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items", "items", reader)
                    mask = mask and 16.inv()
                    items = value
                }
                -1 -> {
                    // Unknown keys are skipped name and value together, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent properties take the model's defaults through the synthetic constructor.
        val localConstructor = constructorRef
            ?: BookShelfSyncFolderModel::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also {
                constructorRef = it
            }
        // Argument order must match the parameter types in the lookup above. For input with only
        // tid and items, mask = -1 & ~1 & ~16 = -18, leaving bits 1 to 3 set, so order, orderFile
        // and top take the model's defaults.
        return localConstructor.newInstance(
            tidValue,
            orderValue,
            orderFileValue,
            topValue,
            items,
            mask,
            null
        )
    }

    /**
     * Null is rejected instead of written as JSON null; callers needing nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, obj: Any?) {
        (obj as ShelfItem?).apply {
            if (obj == null) {
                throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values."
                )
            }

            // A book is written with tid, order, order_file and top, and no items.
            if (obj is BookShelfSyncBookModel) {
                writer.beginObject()
                writer.name("tid")
                intAdapter.toJson(writer, obj.tid)
                writer.name("order")
                floatAdapter.toJson(writer, obj.order)
                writer.name("order_file")
                floatAdapter.toJson(writer, obj.orderFile)
                writer.name("top")
                intAdapter.toJson(writer, obj.top)
                writer.endObject()
            } else {
                // Any item that is not a book must be a folder, or this cast throws
                // ClassCastException. A folder is written without order_file.
                obj as BookShelfSyncFolderModel
                writer.beginObject()
                writer.name("tid")
                stringAdapter.toJson(writer, obj.tid)
                writer.name("order")
                floatAdapter.toJson(writer, obj.order)
                writer.name("top")
                intAdapter.toJson(writer, obj.top)
                writer.name("items")
                mutableListOfBookShelfSyncBookModelAdapter.toJson(writer, obj.items)
                writer.endObject()
            }
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookShelfSyncFolderModel)"
    }
}
