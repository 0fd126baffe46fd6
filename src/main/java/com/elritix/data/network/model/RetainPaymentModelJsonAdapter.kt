/*
 * Converts RetainPaymentModel to and from a JSON object using the four names "charge_info",
 * "content", "is_show" and "title". The constructor asks Moshi for one adapter per value type and
 * stores them; content and title share the string adapter. fromJson records in a bit mask which
 * names it saw. If all four were present it calls the plain constructor. Otherwise it calls a
 * constructor found by reflection, which fills each missing value with the class default; that
 * constructor is looked up once and then cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetainPaymentModelJsonAdapter(moshi: Moshi) : JsonAdapter<RetainPaymentModel>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for
     * charge_info up to 3 for title, and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("charge_info", "content", "is_show", "title")

    private val nullableRetainChargeInfoModelAdapter: JsonAdapter<RetainChargeInfoModel?> =
        moshi.adapter(RetainChargeInfoModel::class.java, emptySet(), "retainChargeInfoModel")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isShow")

    @Volatile
    private var constructorRef: Constructor<RetainPaymentModel>? = null
    /**
     * The capacity of 40 is the exact result length: a 21-character prefix, the 18-character class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("RetainPaymentModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RetainPaymentModel {
        var retainChargeInfoModel: RetainChargeInfoModel? = null
        var content: String? = null
        var isShow: Boolean? = false
        var title: String? = null
        // Every bit starts set, and reading a name clears its bit (0x1 charge_info, 0x2 content,
        // 0x4 is_show, 0x8 title). A bit still set means that name was absent. A repeated name
        // clears the same bit again, and its last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted here and leaves the model's charge info null. A null
                    // for any of the other three names throws through unexpectedNull.
                    retainChargeInfoModel = nullableRetainChargeInfoModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    isShow = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isShow", "is_show", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Reading all four names clears only the low four bits, giving 0xfffffff0. In that case
        // every parameter has a real value, so no default is needed.
        return if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            RetainPaymentModel(
                retainChargeInfoModel,
                content as String,
                isShow as Boolean,
                title as String
            )
        } else {
            // For example, with only content and title present, mask0 is 0xfffffff5. Bits 0x1 and
            // 0x4 stay set, so Kotlin's defaults constructor ignores the passed null and false and
            // uses the declared defaults instead.
            val localConstructor: Constructor<RetainPaymentModel> =
                this.constructorRef ?: RetainPaymentModel::class.java.getDeclaredConstructor(
                    RetainChargeInfoModel::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                retainChargeInfoModel,
                content,
                isShow,
                title,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RetainPaymentModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written in a fixed order, whatever their values.
        writer.beginObject()
        writer.name("charge_info")
        nullableRetainChargeInfoModelAdapter.toJson(writer, value_.retainChargeInfoModel)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("is_show")
        booleanAdapter.toJson(writer, value_.isShow)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
