/*
 * Converts between JSON and RechargeSuccessModel with Moshi, using the keys code, desc and data.
 * fromJson records which keys appeared in a three-bit mask. When any key is missing, it calls the
 * cached Kotlin defaults constructor, so the declared defaults 0, the empty string and
 * DialogRecommendModel() fill the gaps. toJson writes all three keys back through the same
 * delegate adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for RechargeSuccessModel.
 */
@Suppress("DEPRECATION")
class RechargeSuccessModelJsonAdapter(moshi: Moshi) : JsonAdapter<RechargeSuccessModel>() {
    /**
     * Positions 0 to 2 are the case numbers fromJson switches on, so this order and the when
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "desc",
        "data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "desc"
    )

    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> =
        moshi.adapter<DialogRecommendModel>(
            DialogRecommendModel::class.java,
            emptySet(),
            "data"
        )

    @Volatile
    private var constructorRef: Constructor<RechargeSuccessModel>? = null

    /**
     * The capacity of 42 is the exact length: 21 characters of GeneratedJsonAdapter(, 20 of
     * RechargeSuccessModel and the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("RechargeSuccessModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RechargeSuccessModel {
        var code: Int = 0
        var desc: String? = null
        var data: DialogRecommendModel? = null
        // Bits 0, 1 and 2 are cleared for code, desc and data, and any bit left set marks a
        // parameter that must take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its entire value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of keeping 0, and desc and data below are
                    // handled the same way.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull(
                            "desc",
                            "desc",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    data = dialogRecommendModelAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits were cleared. For example, a body holding only code
        // leaves mask0 at 0xfffffffe, so the reflective path builds the model with desc as the
        // empty string and data as DialogRecommendModel().
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RechargeSuccessModel(
                code = code,
                desc = desc!!,
                data = data!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RechargeSuccessModel> =
                this.constructorRef ?: RechargeSuccessModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    DialogRecommendModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER!!
                ).also { this.constructorRef = it }
            // Passes the three values, then the mask, then null for the marker parameter. Here
            // desc and data are null only when their bits are set, so the defaults replace them.
            localConstructor.newInstance(
                code,
                desc,
                data,
                mask0,
                null
            )
        }
    }

    /**
     * A null model is rejected, so callers that need null output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RechargeSuccessModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("data")
        dialogRecommendModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
