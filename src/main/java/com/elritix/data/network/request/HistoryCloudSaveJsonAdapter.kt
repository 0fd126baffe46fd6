/*
 * Converts HistoryCloudSave to and from a JSON object whose only key, books, holds the string
 * array kept in the save property. fromJson walks the object once and records in a bitmask whether
 * books appeared. If it did, fromJson calls the plain constructor; if not, it calls the Kotlin
 * defaults constructor, found by reflection and cached in constructorRef. toJson always writes the
 * books key, handing the array, or null, to the nullable array adapter.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Generated JsonAdapter for HistoryCloudSave.
 */
internal class HistoryCloudSaveJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoryCloudSave>() {

    /**
     * Index 0 from selectName means books; any name not listed here comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("books")

    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "save")

    /**
     * Filled on the first fromJson that needs it and reused after; it is read once into a local so
     * the null check and the call see the same value.
     */
    @Volatile
    private var constructorRef: Constructor<HistoryCloudSave>? = null

    override fun fromJson(reader: JsonReader): HistoryCloudSave {
        // Every bit starts set, meaning "use the default". Reading books clears bit 0, so -1 means
        // the key was absent and -2 means it was present, even with a JSON null.
        var _mask0: Int = -1
        reader.beginObject()
        var save: Array<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    save = nullableArrayOfStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        return if (_mask0 == -2) {
            HistoryCloudSave(
                save = save
            )
        } else {
            val localConstructor: Constructor<HistoryCloudSave>? = constructorRef
            if (localConstructor == null) {
                val constructor = HistoryCloudSave::class.java.getDeclaredConstructor(
                        Array<String>::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(
                save,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HistoryCloudSave?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("books")
        nullableArrayOfStringAdapter.toJson(writer, value.save)
        writer.endObject()
    }

    /**
     * The capacity 38 is exactly the length of GeneratedJsonAdapter(HistoryCloudSave): 21 plus 16
     * plus 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("HistoryCloudSave")
        append(')')
    }
}
