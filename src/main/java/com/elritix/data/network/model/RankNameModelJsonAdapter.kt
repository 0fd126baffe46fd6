/*
 * Converts RankNameModel to and from a JSON object with the string keys "type" and "name".
 * fromJson accepts the keys in any order and clears one bit of mask0 for each key it finds. When
 * both keys arrive it calls the constructor directly; otherwise it uses a cached reflective
 * constructor that takes the mask. Both keys share one String adapter, and toJson always writes
 * both of them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankNameModel>() {
    /**
     * selectName returns the index of the matched key in this list, so the when branches 0 and 1
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<RankNameModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RankNameModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RankNameModel {
        var type: String? = null
        var name: String? = null
        // Bit 0 tracks type and bit 1 tracks name, and a set bit means that key never arrived.
        // Reading both keys turns -1 (0xffffffff) into 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws rather than giving a null String. A repeated key
                    // overwrites the earlier value, and clearing its bit again changes nothing.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) {
            RankNameModel(
                type = type as String,
                name = name as String
            )
        } else {
            // Each missing key leaves its bit set, so the synthetic constructor uses the model's
            // default for that parameter. The final null argument fills the marker parameter.
            val localConstructor: Constructor<RankNameModel> = this.constructorRef ?:
                RankNameModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                type,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
