/*
 * Reads and writes DLBatchMessageModel as a JSON object whose only known key is ids, which maps to
 * the sections int array. fromJson clears bit 0 of a mask when ids is read. If that bit is
 * cleared, it calls the constructor directly. Otherwise it calls the Kotlin defaults constructor
 * through a reflective lookup cached in constructorRef, so sections gets its declared default.
 * toJson always writes the ids key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DLBatchMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<DLBatchMessageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
                        IntArray::class.java, emptySet(), "sections")
    @Volatile
    private var constructorRef: Constructor<DLBatchMessageModel>? = null
    override fun fromJson(reader: JsonReader): DLBatchMessageModel {
        // Example: an empty object {} leaves mask at -1 with bit 0 set, so the else branch runs
        // and sections becomes the class default, an empty array.
        var mask = -1
        var sections: IntArray? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "ids": null is rejected with an error, so an explicit null never falls back
                    // to the default.
                    sections = intArrayAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("sections", "ids", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters with reflection defaults are present.
            DLBatchMessageModel(
                sections = sections!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DLBatchMessageModel> = this.constructorRef ?:
            DLBatchMessageModel::class.java.getDeclaredConstructor(IntArray::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is passed along with null for the marker parameter, in the order of the
            // signature looked up above.
            localConstructor.newInstance(sections, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, instance: DLBatchMessageModel?) {
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ids")
        intArrayAdapter.toJson(writer, instance.sections)
        writer.endObject()
    }

    /**
     * 41 = 21 + 19 + 1 characters, the exact length of the built string.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DLBatchMessageModel").append(')')
    }
}
