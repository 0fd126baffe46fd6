/*
 * Converts PraiseBenefitModel to and from a one-key JSON object through Moshi. It uses mask0 to
 * tell whether is_receive was read, and so whether the constructor default of 1 applies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PraiseBenefitModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PraiseBenefitModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("is_receive")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "isReceive")

    @Volatile
    private var constructorRef: Constructor<PraiseBenefitModel>? = null

    public override fun fromJson(reader: JsonReader): PraiseBenefitModel {
        // The 0 here is only an unboxing placeholder and differs from the class default of 1.
        var localIsReceive: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws instead of defaulting.
                    localIsReceive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReceive",
                        "is_receive", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For example, with an empty object mask0 stays -1, so the defaults constructor runs with
        // bit 0 set and isReceive becomes 1, not the placeholder 0.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PraiseBenefitModel(
                isReceive = localIsReceive!!
            )
        } else {            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PraiseBenefitModel> =
                this.constructorRef ?:
                    PraiseBenefitModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                localIsReceive,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: PraiseBenefitModel?) {
        // Null input is refused, so wrap with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_receive")
        intAdapter.toJson(writer, value.isReceive)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the length of the produced text.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PraiseBenefitModel").append(')')
    }
}
