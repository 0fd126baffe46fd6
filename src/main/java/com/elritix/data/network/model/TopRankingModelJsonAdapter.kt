/*
 * Converts JSON objects with the keys "type", "name" and "list" to and from TopRankingModel using
 * Moshi. fromJson reads the keys in any order and records which ones it saw in a bit mask. When
 * all three appear, it calls the plain constructor. Otherwise it calls a reflectively found
 * defaults constructor that fills in the missing ones. toJson always writes all three keys, taking
 * the "list" value from the model's data property, and both directions share the string and list
 * adapters built once from the Moshi instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopRankingModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopRankingModel>() {
    /**
     * Position in this list is the index selectName returns, so the order must match the 0, 1 and
     * 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "name", "list"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )
    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RankBookModel::class.java
            ), emptySet(), "data"
        )
    /**
     * This is the defaults constructor, looked up on the first object that lacks a key and reused
     * after that.
     */
    @Volatile
    private var constructorRef: Constructor<TopRankingModel>? = null

    override fun fromJson(reader: JsonReader): TopRankingModel {
        var type: String? = null
        var name: String? = null
        var list: List<RankBookModel>? = null
        // Bit 0 stands for type, bit 1 for name and bit 2 for list, and a cleared bit means the
        // key was read. A repeated key overwrites the earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is rejected with an exception rather than replaced by a default.
                    type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                    mask0 = mask0 and (0xfffffffe).toInt()                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask0 = mask0 and (0xfffffffd).toInt()                }
                2 -> {
                    list = this.listOfRankBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "list", reader
                    )
                    mask0 = mask0 and (0xfffffffb).toInt()                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading all three keys clears bits 0 to 2, giving 0xfffffff8. Reading only type
        // and list gives 0xfffffffa, so bit 1 stays set and name takes its default in the else
        // branch.
        if (mask0 == (0xfffffff8).toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TopRankingModel(
                type!!,
                name!!,
                list!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TopRankingModel> = this.constructorRef ?:
            TopRankingModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters still need their declared defaults,
            // and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                type,
                name,
                list,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopRankingModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("list")
        this.listOfRankBookModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TopRankingModel").append(')')
    }
}
