/*
 * Reads and writes UserProofreadModel as a JSON object with a single "result" boolean. fromJson
 * tracks in a one-bit mask whether the key was seen, then builds the model either through the
 * primary constructor or through a cached defaults constructor. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProofreadModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserProofreadModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "access")

    // Cached defaults constructor, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<UserProofreadModel>? = null

    /**
     * Capacity 40 is the exact length of the resulting label.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserProofreadModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserProofreadModel {
        var access: Boolean? = false
        // A cleared bit marks a property that was read from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // A JSON null for "result" throws rather than falling back to false.
                    access = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access", "result", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFFE means bit 0 was cleared, so "result" was read. The only other possible value
        // is -1, and then the defaults constructor sets access to its declared default; e.g. {} or
        // {"other": 1} yields access false.
        return if (mask == 0xFFFFFFFE.toInt()) {
            UserProofreadModel(access as Boolean)
        } else {
            val ctor: Constructor<UserProofreadModel> = this.constructorRef ?: UserProofreadModel::class.java.getDeclaredConstructor(
                Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The arguments are the value, the mask and null for the marker parameter, matching
            // the parameter list looked up above.
            ctor.newInstance(access, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserProofreadModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result"); booleanAdapter.toJson(writer, value.access)
        writer.endObject()
    }
}
