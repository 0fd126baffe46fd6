/*
 * Converts SectionsModel to and from a JSON object whose only mapped key is "section_ids", handing
 * the int array itself to an adapter taken from the Moshi instance. Reading records in a bit mask
 * whether that key appeared, then calls either the primary constructor or a defaults constructor
 * found by reflection and cached after first use. Writing emits the same key from the model's
 * sections property.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionsModel>() {

    /**
     * selectName returns 0 for "section_ids" and -1 for any other name, which the when in fromJson
     * relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section_ids")

    /**
     * Looked up once per adapter and shared by reading and writing.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "sections")

    @Volatile
    private var constructorRef: Constructor<SectionsModel>? = null

    override fun fromJson(reader: JsonReader): SectionsModel {
        var localResult: SectionsModel? = null
        var sections: IntArray? = null
        // Bit 0 stays set while "section_ids" is absent, so the default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sections = intArrayAdapter.fromJson(reader)
                    if (sections == null) {
                        // An explicit JSON null is rejected rather than treated as absent.
                        throw Util.unexpectedNull("sections", "section_ids", reader)
                    }
                    // Clearing bit 0 turns -1 (0xFFFFFFFF) into -2 (0xFFFFFFFE).
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the key was read, so the primary constructor takes the array directly.
        if (mask0 == -2) {
            localResult = SectionsModel(sections as IntArray)
        } else {
            // Missing fields go through the synthetic defaults constructor
            val localConstructorRef = this.constructorRef
            localResult = if (localConstructorRef == null) {
                val constructor = SectionsModel::class.java.getDeclaredConstructor(IntArray::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructorRef
            }.newInstance(sections, mask0, null)
        }
        return localResult
    }

    override fun toJson(writer: JsonWriter, value_: SectionsModel?) {
        // Null models must go through nullSafe() instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section_ids")
        intArrayAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length of the built string: 21 + 13 + 1 characters.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("SectionsModel").append(')')
        return sb.toString()
    }

}
