package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class is automatically generated
 *
 * Please do not edit it.
 */
class UploadAvatarModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadAvatarModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "desc"
    )

    private val nullableAvatarDataModelAdapter: JsonAdapter<AvatarDataModel?> = moshi.adapter(
        AvatarDataModel::class.java,
        emptySet(),
        "avatarUrl"
    )

    @Volatile
    private var constructorRef: Constructor<UploadAvatarModel>? = null

    override fun fromJson(reader: JsonReader): UploadAvatarModel {
        var code: Int = 0
        var desc: String? = null
        var data: AvatarDataModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    data = nullableAvatarDataModelAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        if (mask0 == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return UploadAvatarModel(
                code = code,
                desc = desc as String,
                data = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UploadAvatarModel> =
                this.constructorRef ?:
                UploadAvatarModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, AvatarDataModel::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER) .also { this.constructorRef = it }
            return localConstructor.newInstance(
                code,
                desc,
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UploadAvatarModel?
    ) {
        value ?:
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        nullableAvatarDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UploadAvatarModel").append(')')
    }
}
