/*
 * Reads and writes WelfareReceiveModel as a JSON object whose only key, id, holds the ids array.
 * fromJson records in a one-bit mask whether id was seen. It uses the plain constructor when id
 * was seen and the default-argument constructor when it wasn't. toJson always writes the id key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareReceiveModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java, emptySet(), "ids")

    @Volatile
    private var constructorRef: Constructor<WelfareReceiveModel>? = null

    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        var ids: IntArray? = null
        // Bit 0 stands for id; reading it clears the bit, so an object with id ends at 0xfffffffe
        // and one without stays at -1.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ids = nullableIntArrayAdapter.fromJson(reader)
                    mask = mask and 0b00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffe.toInt()) {
            val tmpIds = ids
            return WelfareReceiveModel(tmpIds)
        } else {
            val localConstructor = constructorRef
            val constructor: Constructor<WelfareReceiveModel>
            if (localConstructor == null) {
                // Matches the synthetic constructor that takes ids, the mask and the marker; it is
                // looked up once and cached in constructorRef.
                constructor = WelfareReceiveModel::class.java.getDeclaredConstructor(IntArray::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            } else {
                constructor = localConstructor
            }
            // With bit 0 still set, the model's default for ids, null, is used, so {} gives the
            // same model as {"id": null}.
            val tmpWelfareReceiveModel = constructor.newInstance(ids, mask, null)
            return tmpWelfareReceiveModel
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareReceiveModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntArrayAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WelfareReceiveModel)"
    }
}
