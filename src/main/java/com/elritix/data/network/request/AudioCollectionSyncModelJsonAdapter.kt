/*
 * Converts AudioCollectionSyncModel to and from a JSON object with the single key "tids". Reading
 * records in a bit mask which keys appeared. It then builds the model either directly or through a
 * reflective constructor that fills in defaults for the missing keys. Writing always emits the
 * key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioCollectionSyncModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioCollectionSyncModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tids")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "tids")

    /**
     * Looked up once on first need and then reused. It is volatile so other threads see the cached
     * value; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AudioCollectionSyncModel>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(AudioCollectionSyncModel)")
    }

    override fun fromJson(reader: JsonReader): AudioCollectionSyncModel {
        var tids: List<Int>? = null
        // All bits start set. Clearing bit 0 records that "tids" was read, even when its value was
        // null. A repeated key overwrites the earlier value.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tids = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // 0xfffffffe means only bit 0 was cleared, so every parameter was supplied and the
        // ordinary constructor is enough.
        return if (mask0 == 0xfffffffe.toInt()) {
            AudioCollectionSyncModel(tids = tids)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: AudioCollectionSyncModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits tell this constructor which parameters take their declared defaults. For an
            // empty object, mask0 stays -1 and tids gets its default of null.
            localConstructor.newInstance(tids, mask0, /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AudioCollectionSyncModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tids")
        nullableListOfIntAdapter.toJson(writer, value_.tids)
        writer.endObject()
    }
}
