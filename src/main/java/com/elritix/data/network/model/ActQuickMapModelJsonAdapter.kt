/*
 * Reads and writes ActQuickMapModel as a JSON object with a single "list" key whose value is an
 * object of ActQuickModel entries keyed by string. fromJson decodes that value through a map
 * adapter and uses a one-bit mask to record whether the key appeared. If it did, the constructor
 * is called directly; otherwise a cached, reflected defaults constructor supplies the default map.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ActQuickMapModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActQuickMapModel>() {

    /**
     * Caches the defaults constructor after its first reflective lookup. Because it is volatile,
     * other threads see the stored value; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ActQuickMapModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The map is read from a JSON object, so its keys come from the object's names, and each value
     * is decoded by the ActQuickModel adapter that Moshi supplies.
     */
    private val mutableMapOfStringActQuickModelAdapter: JsonAdapter<MutableMap<String, ActQuickModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                ActQuickModel::class.java
            ),
            emptySet(),
            "collection"
        )

    override fun fromJson(
        reader: JsonReader
    ): ActQuickMapModel {
        reader.beginObject()
        var collection: MutableMap<String, ActQuickModel>? = null
        // A cleared bit marks a property that was read.
        var mask = -1
        while (reader.hasNext()) {
            // Any key other than "list" is skipped with its value, while "list": null throws a
            // JsonDataException naming the collection property.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    collection = mutableMapOfStringActQuickModelAdapter.fromJson(reader)
                    if (collection == null) {
                        throw Util.unexpectedNull("collection", "list", reader)
                    }
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means bit 0 was cleared, so "list" was read. An input such as {} leaves the
        // mask at -1 and takes the defaults path below.
        if (mask == -2) {
            return ActQuickMapModel(
                collection = collection as MutableMap<String, ActQuickModel>
            )
        }
        // The list was absent: use the defaults constructor with the mask.
        val localConstructor = this.constructorRef ?: ActQuickMapModel::class.java.getDeclaredConstructor(
            MutableMap::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Here collection is still null, but the set bit 0 makes the constructor ignore it and use
        // the default map.
        return localConstructor.newInstance(collection, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ActQuickMapModel?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        // The map is always written, including when it is empty, so output always contains the
        // "list" key.
        mutableMapOfStringActQuickModelAdapter.toJson(writer, value_.collection)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActQuickMapModel)"
}
