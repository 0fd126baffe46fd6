/*
 * Converts SimpleBookCatalogModel to and from a JSON object with "data" and "total" keys. The
 * chapter list goes to Moshi's list adapter and the count to its Int adapter. fromJson tracks in a
 * bit mask which keys it saw, so absent keys fall back to the model's defaults through a
 * reflectively found constructor kept in constructorRef. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimpleBookCatalogModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleBookCatalogModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfSimpleChapterModelAdapter: JsonAdapter<List<SimpleChapterModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                SimpleChapterModel::class.java
            ),
            emptySet(),
            "data"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "total"
    )

    @Volatile
    private var constructorRef: Constructor<SimpleBookCatalogModel>? = null

    override fun fromJson(reader: JsonReader): SimpleBookCatalogModel = with(reader) {
        beginObject()
        var data: List<SimpleChapterModel>? = null
        // This 0 is not what reaches the model when "total" is absent. Bit 1 stays set, and the
        // constructor applies the declared default instead.
        var total: Int? = 0
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    data = listOfSimpleChapterModelAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("data_", "data", this)
                    // Bit 0 marks "data" as read and bit 1 marks "total". A JSON null for either
                    // key throws instead of clearing its bit.
                    mask0 = mask0 and -2
                }
                1 -> {
                    total = intAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("total", "total", this)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // With both keys present, -1 and -2 and -3 gives 0xfffffffc, so the plain constructor
        // runs. With only "data", the mask is 0xfffffffe and bit 1 is still set, so the reflective
        // constructor gives total its default of 0.
        return@with if (mask0 == 0xfffffffc.toInt()) {
            SimpleBookCatalogModel(
                 data!!,
                 total!!
             )
        } else {
            val localConstructor: Constructor<SimpleBookCatalogModel> = this@SimpleBookCatalogModelJsonAdapter.constructorRef ?:
                    SimpleBookCatalogModel::class.java.getDeclaredConstructor(List::class.java, Int::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@SimpleBookCatalogModelJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                data,
                total,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SimpleBookCatalogModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfSimpleChapterModelAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SimpleBookCatalogModel")
            .append(')')
    }
}
