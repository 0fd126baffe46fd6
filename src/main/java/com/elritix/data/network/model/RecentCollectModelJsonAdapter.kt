/*
 * Converts between JSON objects and RecentCollectModel with Moshi, mapping the keys name, title,
 * list and pos_id onto the parameters name, title, data and postId. fromJson reads keys in any
 * order, and records each key it sees by clearing one bit in a mask. When all four keys arrived,
 * it calls the plain constructor. Otherwise it calls the cached Kotlin defaults constructor, so
 * absent keys take the model's declared defaults. toJson writes all four keys back through the
 * same delegate adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are looked up from the given Moshi once, at construction, and reused for every
 * read and write.
 */
@Suppress("DEPRECATION")
class RecentCollectModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecentCollectModel>() {
    /**
     * Positions here are the case numbers fromJson switches on: 0 name, 1 title, 2 list, 3 pos_id.
     * Reordering this list without reordering the when branches would route values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "title",
        "list",
        "pos_id"
    )

    /**
     * One String adapter serves both name and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name"
    )

    private val listOfShelfRecentCollectModelAdapter: JsonAdapter<List<ShelfRecentCollectModel>> =
        moshi.adapter<List<ShelfRecentCollectModel>>(
            Types.newParameterizedType(
                List::class.java,
                ShelfRecentCollectModel::class.java
            ),
            emptySet(),
            "data"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "postId"
    )

    @Volatile
    private var constructorRef: Constructor<RecentCollectModel>? = null

    /**
     * The capacity of 40 is the exact result length: 21 characters of GeneratedJsonAdapter(, 18 of
     * RecentCollectModel and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("RecentCollectModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RecentCollectModel {
        var name: String? = null
        var title: String? = null
        var data: List<ShelfRecentCollectModel>? = null
        var postId: Int = 0
        // Starts with every bit set, and bits 0 to 3 are cleared as name, title, list and pos_id
        // are read. A bit still set tells the defaults constructor to use that parameter's
        // default. A repeated key clears the same bit again, and its last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A JSON null for a present key throws rather than falling back to the
                    // default, and the error names both the property and the JSON key.
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title", "title",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    data = listOfShelfRecentCollectModelAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull(
                            "data_", "list",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // The Int adapter yields null for a JSON null, which the elvis turns into the
                    // same error, so postId keeps 0 only while the key is absent.
                    postId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "postId", "pos_id",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Equality needs exactly the low four bits cleared. For example, with only name and pos_id
        // present, mask0 becomes 0xfffffff6, so the else branch runs and title and data take their
        // defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RecentCollectModel(
                name = name!!,
                title = title!!,
                data = data!!,
                postId = postId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RecentCollectModel> =
                this.constructorRef ?: RecentCollectModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER!!
                ).also { this.constructorRef = it }
            // Arguments follow the lookup order: the four values, then the mask, then null for the
            // marker. Here title or data can be null only when its bit is still set, so the
            // constructor uses the default instead.
            localConstructor.newInstance(
                name,
                title,
                data,
                postId,
                mask0,
                null
            )
        }
    }

    /**
     * A null model is rejected, so callers that need null output wrap this adapter with
     * nullSafe(). Keys are written in a fixed order, so a read-then-write round trip emits every
     * key even when the input lacked some.
     */
    override fun toJson(writer: JsonWriter, value_: RecentCollectModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("list")
        listOfShelfRecentCollectModelAdapter.toJson(writer, value_.data)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.postId)
        writer.endObject()
    }
}
