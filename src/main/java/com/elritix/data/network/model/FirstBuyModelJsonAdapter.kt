/*
 * Converts a JSON object with the string keys "title", "icon" and "subscript" to and from
 * FirstBuyModel through Moshi, using one String adapter for all three fields. fromJson reads the
 * known keys, skips any others, and records in mask0 which fields were found. When all three are
 * present it calls the primary constructor directly. Otherwise it looks up a synthetic constructor
 * by reflection, caches it, and passes mask0 to it. toJson always writes the three keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FirstBuyModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirstBuyModel>() {

    /**
     * selectName returns positions in this list, so 0 is title, 1 is icon and 2 is subscript; the
     * when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "subscript")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    @Volatile
    private var constructorRef: Constructor<FirstBuyModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FirstBuyModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FirstBuyModel {
        var title: String? = null
        var icon: String? = null
        var subscript: String? = null
        // A cleared bit marks a property that was read from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a key that is present throws instead of leaving the field
                    // unset, because each field must be a non-null String.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                    // Bit 1 stands for title, bit 2 for icon and bit 4 for subscript.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "icon", "icon", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    subscript = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscript", "subscript", reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // An unknown name is skipped together with its value, so the reader stays at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with all three keys read, -1 and not 1, not 2, not 4 leaves only the low three
        // bits clear, which is -8, so the casts below cannot fail.
        if (mask0 == -8) {
            return FirstBuyModel(
                title = title as String,
                icon = icon as String,
                subscript = subscript as String
            )
        }
        // Missing properties fall back to the model's default values
        val localConstructor: Constructor<FirstBuyModel> = this.constructorRef
            ?: FirstBuyModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; fields left null here still have their
        // mask bits set, e.g. only title read gives mask0 -2, which flags icon and subscript as
        // not supplied.
        return localConstructor.newInstance(title, icon, subscript, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FirstBuyModel?) {
        if (value_ == null) {
            // The adapter rejects a null model; a nullSafe wrapper is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("subscript")
        stringAdapter.toJson(writer, value_.subscript)
        writer.endObject()
    }

}
