/*
 * Reads and writes PostCommentResultModel as a JSON object with the keys code, desc and data.
 * Parsing keeps each value in a local, clears one mask bit per key seen, and rejects a JSON null
 * for code or desc. When all three keys were read, the constructor is called directly. Otherwise
 * the defaults constructor is fetched by reflection once, cached, and given the mask so that
 * fields not seen take their declared defaults.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier")
public class PostCommentResultModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostCommentResultModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val nullableCommentDataModelAdapter:
            JsonAdapter<CommentDataModel?> =
        moshi.adapter(CommentDataModel::class.java, emptySet(), "data")

    /**
     * Filled on first use of the reflective path and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<PostCommentResultModel>? = null

    override fun fromJson(reader: JsonReader): PostCommentResultModel {
        // Starts at 0 rather than null so it can be passed as a primitive Int to the reflective
        // constructor when the key is absent; because bit 0 then stays set, the declared default
        // applies instead.
        var code: Int? = 0
        var desc: String? = null
        var data: CommentDataModel? = null

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is allowed here; it leaves data null but still counts the key as
                    // seen.
                    data = nullableCommentDataModelAdapter.fromJson(reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so desc was assigned a non-null value and
        // the cast cannot fail. For {"code":5} the mask ends as 0xfffffffe, and the reflective
        // path supplies the defaults for desc and data.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostCommentResultModel(code!!, desc as String, data)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PostCommentResultModel> =
                this.constructorRef ?: PostCommentResultModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    CommentDataModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorRef = it
                    }
            // The arguments follow the looked-up signature: the three values, the mask as an Int,
            // then a null marker.
            localConstructor.newInstance(
                code,
                desc,
                data,
                mask,
                /* DefaultConstructorMarker */
                null
            )
        }
    }

    /**
     * Always writes all three keys in order; whether a null data is written or dropped depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PostCommentResultModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        nullableCommentDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 44 matches the length of the result.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PostCommentResultModel")
            .append(')')
    }
}
