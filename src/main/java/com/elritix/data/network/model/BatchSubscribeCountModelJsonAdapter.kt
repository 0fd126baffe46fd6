/*
 * Converts BatchSubscribeCountModel to and from a JSON object with "data" and "total". fromJson
 * records in a bit mask which keys it read. If both were read it calls the primary constructor.
 * Otherwise it looks up the Kotlin defaults constructor by reflection, caches it, and lets it fill
 * each missing property with its declared default. Unknown keys are skipped, explicit nulls throw,
 * and toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeCountModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeCountModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    /**
     * The parameterized type is built from MutableList's Java class, the same java.util.List class
     * that Kotlin's List maps to.
     */
    private val listOfBatchSubscribeItemModelAdapter: JsonAdapter<List<BatchSubscribeItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                BatchSubscribeItemModel::class.java
            ), emptySet(), "data"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeCountModel>? = null

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("BatchSubscribeCountModel").append(')')
        }

    override fun fromJson(reader: JsonReader): BatchSubscribeCountModel {
        var dataValue: List<BatchSubscribeItemModel>? = null
        // Zero is only a placeholder: if "total" is missing, its mask bit stays set and the
        // constructor uses the declared default instead.
        var totalValue = 0
        // Each property read clears its bit; -4 means both were present.
        var seenFieldMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataValue = listOfBatchSubscribeItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    seenFieldMask = seenFieldMask and 1.inv()
                }

                1 -> {
                    totalValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    seenFieldMask = seenFieldMask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading only "data" gives -1 and 1.inv() = -2; bit 1 is still set, so the
        // defaults path runs and total becomes 0.
        if (seenFieldMask == -4) {
            return BatchSubscribeCountModel(
                data = dataValue as List<BatchSubscribeItemModel>,
                total = totalValue
            )
        } else {
            // The defaults constructor takes the list, the int, the mask and a marker; each set
            // bit in the mask makes it use that parameter's default instead of the passed value.
            @Suppress("DEPRECATION")
            val assembleFn = constructorRef ?: BatchSubscribeCountModel::class
                .java.getDeclaredConstructor(
                    MutableList::class
                        .java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return assembleFn.newInstance(
                dataValue,
                totalValue,
                seenFieldMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BatchSubscribeCountModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        return with(writer) {
            beginObject()
            name("data")
            listOfBatchSubscribeItemModelAdapter.toJson(this, value_.data)
            name("total")
            intAdapter.toJson(this, value_.total)
            endObject()
        }
    }
}
