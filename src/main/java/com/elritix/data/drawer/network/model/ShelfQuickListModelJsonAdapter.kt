/*
 * Reads ShelfQuickListModel from a JSON object in which both data and total are optional. Unknown
 * keys are skipped. A bitmask records which keys were seen. When both appear, the public
 * constructor is called; otherwise a cached reflective constructor lets the class's own default
 * values fill the gaps. toJson always writes both keys.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShelfQuickListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShelfQuickListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfShelfQuickModelAdapter: JsonAdapter<List<ShelfQuickModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ShelfQuickModel::class.java), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    /**
     * The reflective constructor is looked up lazily and cached; a concurrent first call at worst
     * looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ShelfQuickListModel>? = null

    override fun fromJson(reader: JsonReader): ShelfQuickListModel {
        var data_: List<ShelfQuickModel>? = null
        var total: Int? = 0
        // Bit 0 stands for data and bit 1 for total; a bit still set after the loop means that key
        // was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = listOfShelfQuickModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("total", "total", reader)
                    // With both keys read, mask0 is 0xfffffffc.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // If only data was read, mask0 is 0xfffffffd, so the else branch runs and total takes its
        // declared default of 0; the local initial 0 passed there is ignored.
        return if (mask0 == 0xfffffffc.toInt()) {
            ShelfQuickListModel(data_!!, total!!)
        } else {
            // The looked-up signature is list, int, int mask and marker, matching the constructor
            // Kotlin generates for default arguments.
            val localConstructor: Constructor<ShelfQuickListModel> = this.constructorRef ?:
                    ShelfQuickListModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The null marker only selects that constructor's signature.
            localConstructor.newInstance(data_, total, mask0, null)
        }
    }

    /**
     * A null value throws; nullSafe() is needed to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ShelfQuickListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfShelfQuickModelAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ShelfQuickListModel").append(')') }
}
