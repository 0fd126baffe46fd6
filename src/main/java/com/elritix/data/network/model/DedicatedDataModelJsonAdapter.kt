/*
 * Converts DedicatedDataModel to and from JSON objects with optional book and event keys, passing
 * each to the adapter Moshi supplies for that type. fromJson tracks the keys it sees in a bitmask.
 * It uses the plain constructor when both keys appeared and otherwise a cached reflective
 * constructor that fills in defaults. toJson always writes both keys and hands the values straight
 * to the nested adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DedicatedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedDataModel>() {
    private val options = JsonReader.Options.of("book", "event")

    private val nullableDedicatedBookModelAdapter: JsonAdapter<DedicatedBookModel?> =
        moshi.adapter(DedicatedBookModel::class.java, emptySet<Annotation>(), "book")

    private val nullableDedicatedEventModelAdapter: JsonAdapter<DedicatedEventModel?> =
        moshi.adapter(DedicatedEventModel::class.java, emptySet<Annotation>(), "event")

    @Volatile
    private var constructorRef: Constructor<DedicatedDataModel>? = null

    override fun fromJson(reader: JsonReader): DedicatedDataModel {
        var book: DedicatedBookModel? = null
        var event: DedicatedEventModel? = null
        // Each bit stays set until its key is read. With only event present, mask0 ends at
        // 0xfffffffd, which leaves book at its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike the coupon adapter, this one accepts a JSON null and still clears the
                    // bit, so an explicit null and a missing key both end as null.
                    book = nullableDedicatedBookModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    event = nullableDedicatedEventModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()

        return if (mask0 == 0xfffffffc.toInt()) {
            DedicatedDataModel(book, event)
        } else {
            // The defaults constructor takes the two properties, the mask and a marker argument.
            // The lookup is stored in constructorRef after the first time it is needed.
            val constructor = constructorRef
                ?: DedicatedDataModel::class.java.getDeclaredConstructor(
                    DedicatedBookModel::class.java,
                    DedicatedEventModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            constructor.newInstance(book, event, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DedicatedDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book")
        nullableDedicatedBookModelAdapter.toJson(writer, value.book)
        writer.name("event")
        nullableDedicatedEventModelAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("DedicatedDataModel").append(')')
        }
    }
}
