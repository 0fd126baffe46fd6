/*
 * Converts PopupActListModel to and from a JSON object with the keys list and total. fromJson
 * clears one mask bit for each key it sees. When both keys appear, it calls the constructor
 * directly. Otherwise it passes the mask to Kotlin's defaults-taking constructor, so each missing
 * key gets its declared default: an empty list or 0. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PopupActListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PopupActListModel>() {

    private val options = JsonReader.Options.of("list", "total")

    /**
     * This is a parameterized List<PopupActModel> adapter, so each element is read and written by
     * whatever adapter Moshi supplies for PopupActModel.
     */
    private val listOfPopupActModelAdapter = moshi.adapter<List<PopupActModel>>(Types.newParameterizedType(List::class.java, PopupActModel::class.java), setOf(), "list")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, setOf(), "total")

    @Volatile
    private var constructorRef: Constructor<PopupActListModel>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PopupActListModel {
        var list: List<PopupActModel>? = null
        var total = 0
        // Bit 0x1 stands for list and bit 0x2 for total, and a bit that is still set means that
        // key was not seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfPopupActModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with its low two bits cleared. For example, a body with only total
        // leaves 0xfffffffe, so list takes its default.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters present, invoke the constructor...
            PopupActListModel(
                list!!,
                total
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            // There are non-null parameters left to set, so we must obtain the constructor
            // and call it with masking.
            val localConstructor = constructorRef ?: PopupActListModel::class.java.getDeclaredConstructor(
                List::class.java, // list
                Int::class.java, // total
                Int::class.java, // mask0
                Util.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
            ).also { constructorRef = it }
            // The null fills the DefaultConstructorMarker slot. The local total is passed even
            // when absent, but its set bit makes the declared default apply instead.
            localConstructor.newInstance(
                list,
                total,
                mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PopupActListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPopupActModelAdapter.toJson(writer, value_.list)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the resulting string, GeneratedJsonAdapter(PopupActListModel).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PopupActListModel").append(')')
    }
}
