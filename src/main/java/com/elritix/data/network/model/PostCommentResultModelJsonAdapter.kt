/*
 * Maps PostCommentResultModel to and from a JSON object with code, desc and data keys using Moshi.
 * fromJson tracks present keys as cleared bits of mask0. It then chooses between the primary
 * constructor and a defaults constructor that is found by reflection and cached. toJson writes all
 * three keys, including data even when it is null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PostCommentResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentResultModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    /**
     * Typed as nullable because data is the one property allowed to be null.
     */
    private val nullableCommentDataModelAdapter: JsonAdapter<CommentDataModel?> =
        moshi.adapter(CommentDataModel::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<PostCommentResultModel>? = null

    public override fun fromJson(reader: JsonReader): PostCommentResultModel {
        // Zero is a placeholder for the primitive int slot; only read values or class defaults end
        // up in the object.
        var localCode: Int? = 0
        var localDesc: String? = null
        var localData: CommentDataModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null code or desc throws with the property and key names instead of taking
                    // the default.
                    localCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    localDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // No null check follows this read, so a JSON null is kept as null and still
                    // clears bit 2, counting as present.
                    localData = nullableCommentDataModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Requires bits 0 to 2 to be clear. For example, if only code is present mask0 stays
        // 0xfffffffe, so desc and data take their class defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostCommentResultModel(
                code = localCode!!,
                desc = localDesc!!,
                data = localData
            )
        } else {            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PostCommentResultModel> =
                this.constructorRef ?:
                    PostCommentResultModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, CommentDataModel::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which of the three parameters to default; null fills the
            // marker slot.
            localConstructor.newInstance(
                localCode,
                localDesc,
                localData,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: PostCommentResultModel?) {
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
     * Capacity 44 is the exact length of the produced text.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PostCommentResultModel").append(')')
    }
}
