/*
 * Converts BookShelfSyncBookModel to and from a JSON object with the keys tid, order, order_file
 * and top. fromJson reads the keys in any order into locals and clears one bit of a mask for each
 * key it sees. When all four keys arrived, it calls the primary constructor directly. Otherwise it
 * calls Kotlin's default-argument constructor through reflection, passing the mask so that absent
 * keys take their declared defaults. That reflected constructor is cached in constructorRef once
 * it is first needed, and toJson always writes all four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/** [JsonAdapter] implementation for [BookShelfSyncBookModel]. */
internal class BookShelfSyncBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookShelfSyncBookModel>() {

    /**
     * The position of each name is the index that selectName returns, so it must match the when
     * branches below and the bit each branch clears (tid is bit 0, through top at bit 3).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tid",
        "order",
        "order_file",
        "top"
    )

    /**
     * One Int adapter serves both tid and top, and floatAdapter below serves both order and
     * order_file.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "order")

    /**
     * It is looked up only when an object lacks a key; if two threads race, each may look it up
     * and store an equal constructor, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncBookModel>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BookShelfSyncBookModel {
        // These start as non-null zeros because the reflective call passes them to primitive
        // parameters, where a null would fail to unbox; for an absent key the value is ignored
        // because its mask bit asks for the default.
        var tid: Int? = 0
        var order: Float? = 0.toFloat()
        var orderFile: Float? = 0.toFloat()
        var top: Int? = 0
        // Bit n is cleared once the n-th property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; its bit is already clear, so the mask
            // stays the same.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is rejected with the exception from Util.unexpectedNull, which
                    // names both the Kotlin and JSON names, so a stored value is never null.
                    tid =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tid",
                            "tid",
                            reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    order =
                        this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "order",
                            "order",
                            reader
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    orderFile =
                        this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orderFile",
                            "order_file",
                            reader
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    top =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "top",
                            "top",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // selectName returned -1 because the key matches no option; skipping both the
                    // name and the value keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the low four bits of -1 gives -16. For example, an object with only tid 5 and
        // top 1 clears bits 0 and 3 and leaves -10, so this test fails and the reflective path
        // runs.
        if (mask == -16) {
            // All properties were present.
            return BookShelfSyncBookModel(
                tid!!.toInt(),
                order!!.toFloat(),
                orderFile!!.toFloat(),
                top!!.toInt()
            )
        }
        // Missing properties take the model's default values.
        val localConstructor: Constructor<BookShelfSyncBookModel> = this.constructorRef
            ?: BookShelfSyncBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Kotlin's default-argument constructor treats each set mask bit as use-the-default for
        // that parameter, so with -10, order and orderFile take the model's defaults while tid and
        // top get 5 and 1. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            tid,
            order,
            orderFile,
            top,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BookShelfSyncBookModel?) {
        // A null value is refused here; wrapping the adapter with nullSafe() makes it write JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        this.intAdapter.toJson(writer, value_.tid)
        writer.name("order")
        this.floatAdapter.toJson(writer, value_.order)
        writer.name("order_file")
        this.floatAdapter.toJson(writer, value_.orderFile)
        writer.name("top")
        this.intAdapter.toJson(writer, value_.top)
        writer.endObject()
    }

    /**
     * The capacity 44 equals the length of the label, so the builder never grows.
     */
    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(BookShelfSyncBookModel)") }
}
