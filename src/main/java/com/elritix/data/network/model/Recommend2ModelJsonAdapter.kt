/*
 * Converts between JSON and Recommend2Model with Moshi, using the keys name, data, type,
 * limit_time and pos_id. fromJson reads keys in any order, skips unknown ones, and clears one mask
 * bit for each key it recognises. It calls the plain constructor only when all five keys arrived.
 * Otherwise it calls the cached Kotlin defaults constructor, which fills each missing parameter
 * with the model's declared default. toJson writes all five keys back in a fixed order.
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
 * [JsonAdapter] for Recommend2Model.
 */
@Suppress("DEPRECATION")
class Recommend2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Recommend2Model>() {
    /**
     * Positions 0 to 4 are the case numbers fromJson switches on, so this order and the when
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "data",
        "type",
        "limit_time",
        "pos_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name"
    )

    private val listOfRecommendBookModelAdapter: JsonAdapter<List<RecommendBookModel>> =
        moshi.adapter<List<RecommendBookModel>>(
            Types.newParameterizedType(
                List::class.java,
                RecommendBookModel::class.java
            ),
            emptySet(),
            "data"
        )

    /**
     * Shared by type and pos_id, both of which are Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "type"
    )

    /**
     * limit_time is read as a Long, so values beyond the Int range are kept.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "limitTime"
    )

    @Volatile
    private var constructorRef: Constructor<Recommend2Model>? = null

    /**
     * The capacity of 37 is the exact length: 21 characters of GeneratedJsonAdapter(, 15 of
     * Recommend2Model and the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("Recommend2Model")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Recommend2Model {
        var name: String? = null
        var data: List<RecommendBookModel>? = null
        var type: Int = 0
        var limitTime: Long = 0
        var postId: Int = 0
        // Bits 0 to 4 are cleared for name, data, type, limit_time and pos_id in that order, and a
        // bit still set later selects that parameter's default.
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
                    // default.
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = listOfRecommendBookModelAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull(
                            "data_", "data",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A JSON null here throws, so limitTime falls back to 0 only when the key is
                    // absent.
                    limitTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "limitTime", "limit_time",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    postId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "postId", "pos_id",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 requires all five low bits cleared. For example, an object with name, type
        // and an unknown extra key gives 0xfffffffa, so the else branch runs and data, limitTime
        // and postId become listOf(), 0 and 0.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Recommend2Model(
                name = name!!,
                data = data!!,
                type = type,
                limitTime = limitTime,
                postId = postId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Recommend2Model> =
                this.constructorRef ?: Recommend2Model::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                ).also { this.constructorRef = it }
            // Arguments match the looked-up signature: name, data, type, the Long limitTime,
            // postId, then the mask, then null for the marker. A null name or data is passed only
            // when its bit is set, in which case the default is used.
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

    /**
     * A null model is rejected, so callers that need null output wrap this adapter with
     * nullSafe(). intAdapter writes both type and pos_id.
     */
    override fun toJson(writer: JsonWriter, value_: Recommend2Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("data")
        listOfRecommendBookModelAdapter.toJson(writer, value_.data)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        longAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.postId)
        writer.endObject()
    }
}
