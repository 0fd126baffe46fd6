/*
 * Converts ShelfSyncModel to and from a JSON object with the keys save, del and hidden. fromJson
 * reads keys in any order and clears one mask bit for each key it sees. If all three keys
 * appeared, it calls the plain constructor. Otherwise it calls the cached synthetic defaults
 * constructor, so absent keys take the class defaults. toJson writes the three keys in a fixed
 * order through the same two delegate adapters.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ShelfSyncModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfSyncModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("save", "del", "hidden")

    /**
     * Shared by save and del, both of which accept a JSON null and store it as null rather than
     * using the default.
     */
    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java,
            emptySet(), "save")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "hidden")

    @Volatile
    private var constructorRef: Constructor<ShelfSyncModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShelfSyncModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ShelfSyncModel {
        var save: IntArray? = null
        var del: IntArray? = null
        var hidden: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    save = this.nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    del = this.nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // hidden must be a number; a JSON null throws through Util.unexpectedNull
                    // instead of falling back to the default 0.
                    hidden = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hidden", "hidden", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the low three bits cleared, meaning save, del and hidden all appeared.
        // For example, {"save":[1,2]} leaves mask0 at 0xfffffffe, so del and hidden come from the
        // defaults null and 0.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ShelfSyncModel(
                save = save,
                del = del,
                hidden = hidden as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes defaulted params)
            val localConstructor: Constructor<ShelfSyncModel> = this.constructorRef ?:
                    ShelfSyncModel::class.java.getDeclaredConstructor(IntArray::class.java,
                    IntArray::class.java, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Whenever bit 2 is still set, the constructor ignores the hidden value passed here;
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                save,
                del,
                hidden,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShelfSyncModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("save")
        this.nullableIntArrayAdapter.toJson(writer, value_.save)
        writer.name("del")
        this.nullableIntArrayAdapter.toJson(writer, value_.del)
        writer.name("hidden")
        this.intAdapter.toJson(writer, value_.hidden)
        writer.endObject()
    }
}
