/*
 * Reads and writes CheckerModel as a JSON object with one key, exists. fromJson skips unknown keys
 * and clears bit 0 of mask0 when it reads exists. It uses the primary constructor only when that
 * key was read; otherwise the reflective defaults constructor, cached in constructorRef, supplies
 * the class default of false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CheckerModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckerModel>() {
    @Volatile
    private var constructorRef: Constructor<CheckerModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("exists")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "exists")

    override fun fromJson(reader: JsonReader): CheckerModel {
        // The false starting value keeps the Boolean parameter unboxable for the defaults
        // constructor, which uses its own default while bit 0 stays set.
        var exists: Boolean? = false
        // A cleared bit marks a property read from JSON; the others take their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An exists key that is present but null throws instead of defaulting.
                    exists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exists",
                            "exists", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so {"exists": true} takes this branch, while {} leaves -1
        // and goes to the defaults constructor.
        if (mask0 == -2) {
            return CheckerModel(exists = exists as Boolean)
        } else {
            // Some properties are missing, so the defaults constructor fills them in.
            val localConstructor: Constructor<CheckerModel> = this.constructorRef
                    ?: CheckerModel::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(exists, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckerModel?) {
        // A null model is refused; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value.exists)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckerModel)"
}
