/*
 * Reads and writes ActOperationListModel as a JSON object with a "data" array and a "total"
 * integer. fromJson hands the array to a List<ActOperationModel> adapter that Moshi resolves from
 * the parameterized type. It records which of the two keys appeared in a two-bit mask. When either
 * key is missing it falls back to the cached synthetic default-arguments constructor. toJson
 * always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActOperationListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationListModel>() {

    /**
     * Index 0 ("data") maps to mask bit 0 and index 1 ("total") to bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfActOperationModelAdapter: JsonAdapter<List<ActOperationModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ActOperationModel::class.java
            ), emptySet(), "list"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "total"
    )

    @Volatile
    private var constructorRef: Constructor<ActOperationListModel>? = null

    override fun fromJson(reader: JsonReader): ActOperationListModel {

        // One bit per constructor parameter; a bit is cleared once its property has been read
        var mask = -1
        var list: List<ActOperationModel>? = null
        // total starts at 0, not null, because the reflective call cannot unbox null into the int
        // parameter; list may stay null since its bit makes the constructor use the empty-list
        // default.
        var total: Int? = 0
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfActOperationModelAdapter.fromJson(reader)
                    // An explicit null array is rejected; only an absent key yields the empty-list
                    // default.
                    if (list == null) {
                        throw Util.unexpectedNull("list", "data", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared. Example: {"data": []} clears only bit 0,
        // giving 0xfffffffe, so total comes from its default 0.
        return if (mask == 0xfffffffc.toInt()) {
            val identity = list as List<ActOperationModel>

            ActOperationListModel(identity, total!!)
        } else {
            // Some properties were absent: the synthetic constructor fills in their default values
            val constructor = constructorRef ?:
            ActOperationListModel::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Arguments follow the lookup above: the two properties, the mask, then null for the
            // DefaultConstructorMarker.
            constructor.newInstance(list, total, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, nullableValue: ActOperationListModel?) {
        val value = nullableValue ?: throw NullPointerException("value_ was null! Wrap in " +
                ".nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listOfActOperationModelAdapter.toJson(writer, value.list)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }


    /**
     * 43 is the exact length: 21 for the prefix, 21 for the class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("ActOperationListModel")
        append(')')
    }
}
