/*
 * Reads and writes SectionsModel as a JSON object with one section_ids array of ints, delegating
 * the array itself to an IntArray adapter from Moshi. fromJson records in a one-bit mask whether
 * the key appeared. If it did not, fromJson calls the synthetic defaults constructor, cached in
 * constructorRef, so the class's empty-array default applies. Unknown keys are skipped, so extra
 * fields never fail a read.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SectionsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("section_ids")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "sections")

    @Volatile
    private var constructorRef: Constructor<SectionsModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SectionsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SectionsModel {
        var sections: IntArray? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null array throws through Util.unexpectedNull; only an absent key
                    // falls back to the default.
                    sections = this.intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections", "section_ids", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so section_ids was read; for example, {} leaves
        // mask0 at -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SectionsModel(
                sections = sections as IntArray
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes defaulted params)
            val localConstructor: Constructor<SectionsModel> = this.constructorRef ?:
                    SectionsModel::class.java.getDeclaredConstructor(IntArray::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask0 at -1, bit 0 is set, so the constructor ignores the null sections
            // argument and uses intArrayOf(); the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                sections,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SectionsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section_ids")
        this.intArrayAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
