/*
 * Reads and writes BookShelfSyncListModel, the object with is_first_push, hidden, mode, a list of
 * ShelfItem entries and an optional section. fromJson loops over the keys in any order and clears
 * one of five mask bits for each key it sees. If all five appeared, it calls the constructor
 * directly; otherwise it reflectively calls the default-argument constructor, so absent keys
 * become false, 0, 0, an empty list or null. Each ShelfItem entry is read and written by the
 * adapter Moshi resolves for ShelfItem, and toJson writes all five keys in a fixed order.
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

/** [JsonAdapter] implementation for [BookShelfSyncListModel]. */
internal class BookShelfSyncListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookShelfSyncListModel>() {

    /**
     * Each name's index selects its when branch and its mask bit, from is_first_push at bit 0 to
     * section at bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_first_push",
        "hidden",
        "mode",
        "list",
        "section"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFirstPush")

    /**
     * One Int adapter serves both hidden and mode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hidden")

    /**
     * Moshi builds this adapter from the parameterized List of ShelfItem, so how each entry is
     * handled depends on the adapter it resolves for ShelfItem.
     */
    private val listOfBookShelfSyncModelAdapter: JsonAdapter<List<ShelfItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShelfItem::class.java),
            emptySet(),
            "list"
        )

    /**
     * Unlike the other adapters here, this one lets null through, so section has no unexpectedNull
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "section")

    /**
     * The default-argument constructor is looked up once it is first needed and then reused;
     * threads that race may each store an equal one.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncListModel>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BookShelfSyncListModel {
        // The primitive slots start as non-null values so that the reflective call can unbox them,
        // while list and section may stay null because their parameters are reference types.
        var isFirstPush: Boolean? = false
        var hidden: Int? = 0
        var mode: Int? = 0
        var list: List<ShelfItem>? = null
        var section: String? = null
        // Bit n is cleared once the n-th property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    isFirstPush = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFirstPush", "is_first_push", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    hidden = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hidden", "hidden", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    mode = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mode", "mode", reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    // An explicit JSON null for list is rejected; only an absent key yields the
                    // empty default list.
                    list = this.listOfBookShelfSyncModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 8.inv()
                }

                // An explicit JSON null still clears bit 4, so it reaches the constructor as a
                // passed null rather than as the default; because the shown default is also null,
                // both cases give the same section.
                4 -> {
                    section = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The key matched no option, so both its name and its value are skipped to
                    // reach the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing five bits from -1 gives -32. If only list is sent, bit 3 alone is cleared, the
        // mask is -9, and the reflective path runs.
        if (mask == -32) {
            // All properties were present.
            return BookShelfSyncListModel(
                isFirstPush = isFirstPush!!,
                hidden = hidden!!.toInt(),
                mode = mode!!.toInt(),
                list = list as List<ShelfItem>,
                section = section
            )
        }
        // Missing properties take the model's default values.
        val localConstructor: Constructor<BookShelfSyncListModel> = this.constructorRef
            ?: BookShelfSyncListModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For mask -9, bits 0, 1, 2 and 4 are set, so isFirstPush, hidden, mode and section take
        // their defaults and only list keeps the parsed value; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            isFirstPush,
            hidden,
            mode,
            list,
            section,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BookShelfSyncListModel?) {
        // A null model is refused; nullSafe() wraps this adapter to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_first_push")
        this.booleanAdapter.toJson(writer, value_.isFirstPush)
        writer.name("hidden")
        this.intAdapter.toJson(writer, value_.hidden)
        writer.name("mode")
        this.intAdapter.toJson(writer, value_.mode)
        writer.name("list")
        // Each ShelfItem in the list is written by the element adapter that Moshi resolved for it.
        this.listOfBookShelfSyncModelAdapter.toJson(writer, value_.list)
        writer.name("section")
        // section goes through the nullable adapter, so a null section is handed to the writer as
        // a null value instead of being refused.
        this.nullableStringAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    /**
     * The capacity 44 equals the length of the label.
     */
    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(BookShelfSyncListModel)") }
}
