/*
 * Converts JSON objects to and from RecommendModel with Moshi, following five snake_case keys.
 * Reading clears one bit of a mask for each key it sees and skips unknown keys. After the object
 * ends, the mask selects the primary constructor when all five keys were read, or else a cached
 * reflective constructor that applies RecommendModel's defaults for each bit still set. Writing
 * emits every key in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendModel>() {
    /**
     * Key order fixes selectName's index in fromJson (name is 0, pos_id is 4) and each index's
     * mask bit, 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "data", "type",
        "limit_time", "pos_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Parameterized as List of BookModel, so each element is decoded by the adapter Moshi supplies
     * for BookModel.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java),
        emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "limitTime")

    /**
     * Set once by the first read that lacks a key, then reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendModel>? = null

    override fun fromJson(reader: JsonReader): RecommendModel {
        var name: String? = null
        var data: List<BookModel>? = null
        // These primitives start at 0 because they go boxed into int or long parameters of the
        // reflective call, which reject null; name and data are references and may stay null.
        var type: Int? = 0
        var limitTime: Long? = 0L
        var postId: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values; a repeated known key overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        // A JSON null for any key raises JsonDataException with the property and
                        // key names, so the !! calls below hold.
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    data = listOfBookModelAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    limitTime = longAdapter.fromJson(reader)
                    if (limitTime == null) {
                        throw Util.unexpectedNull("limitTime", "limit_time", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    postId = intAdapter.fromJson(reader)
                    if (postId == null) {
                        throw Util.unexpectedNull("postId", "pos_id", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // All five fields present: call the primary constructor directly
        return if (mask0 == -32) {
            // -32 is every bit set except the low five (0x1F), reached only when all five keys
            // were read.
            RecommendModel(
                name = name!!,
                data = data!!,
                type = type!!,
                limitTime = limitTime!!,
                postId = postId!!
            )
        } else {
            // Example: with only name and data present the mask is -1 and not 0x3 = -4, leaving
            // 0x4, 0x8 and 0x10 set, so type, limitTime and postId take their defaults 0, 0L and
            // 0.
            val localConstructor: Constructor<RecommendModel> = constructorRef ?:
            RecommendModel::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The final null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, matching the
            // signature looked up above.
            localConstructor.newInstance(
                name,
                data,
                type,
                limitTime,
                postId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including defaults, so a round trip yields all five keys.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("data")
        listOfBookModelAdapter.toJson(writer, value_.data)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        longAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.postId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendModel)"
}
