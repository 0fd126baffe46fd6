/*
 * Converts ImageModel to and from a JSON object. fromJson reads the keys in any order and records
 * in a bit mask which ones it saw. It then calls the plain constructor when both keys arrived.
 * Otherwise it calls the synthetic defaults constructor, which is looked up by reflection once and
 * cached, so that missing fields get their Kotlin defaults. toJson always writes both keys.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ImageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageModel>() {
    /**
     * selectName returns a key's index in this list, 0 for vert and 1 for horz, or -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vert", "horz")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "vert",
    )

    /**
     * The reflective lookup is stored here after its first use; volatile makes the stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ImageModel>? = null

    override fun fromJson(reader: JsonReader): ImageModel? {
        var vert: String? = null
        var horz: String? = null
        // Every bit starts set, and a cleared bit means that field was read. Bits still set tell
        // the defaults constructor which parameters to fill from their declared defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for vert throws here rather than falling back to the empty
                    // default.
                    vert = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vert", "vert", reader)
                    mask = mask and 0b1.inv()
                }
                1 -> {
                    horz = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("horz", "horz", reader)
                    mask = mask and 0b10.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With both keys read, the mask is -1 & ~1 & ~2 = -4. With only vert read it is -2, so bit
        // 1 stays set and horz becomes empty.
        return when (mask) {
            // All-present fast path: skip the reflective constructor lookup entirely.
            -4 -> ImageModel(vert = vert!!, horz = horz!!)
            else -> {
                var ctor = constructorRef
                if (ctor == null) {
                    ctor = ImageModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    )
                    constructorRef = ctor
                }
                // Missing fields are passed as null and replaced by defaults according to the
                // mask; the trailing marker argument is null.
                ctor.newInstance(vert, horz, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value_.vert)
        writer.name("horz")
        stringAdapter.toJson(writer, value_.horz)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ImageModel").append(')')
    }
}
