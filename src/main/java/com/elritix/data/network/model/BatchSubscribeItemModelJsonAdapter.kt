/*
 * Reads and writes BatchSubscribeItemModel as a JSON object with the keys count, discount and
 * discount_desc. fromJson records each key it sees by clearing one mask bit. It then uses the
 * plain constructor when all three keys arrived, or otherwise a cached reflective constructor that
 * supplies the data class defaults for the missing ones. toJson always emits all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchSubscribeItemModel>() {
    /**
     * The index order here fixes the meaning of the when branches and of mask bits 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "discount", "discount_desc")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "discountDesc")
    /**
     * Looked up on the first object with a missing key and reused afterwards; volatile so other
     * threads see the cached value.
     */
    @Volatile private var constructorRef: Constructor<BatchSubscribeItemModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeItemModel {
        var count: Int? = 0
        var discount: Int? = 0
        var discountDesc: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of defaulting, since the property is
                    // non-nullable; the same holds for the other two keys.
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
                            "discount", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    discountDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountDesc",
                            "discount_desc", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. Example: an object holding only count 3
        // leaves the mask at 0xfffffffe, so the reflective path builds the model with count 3,
        // discount 0 and discountDesc empty.
        return if (mask == 0xfffffff8.toInt()) {
            BatchSubscribeItemModel(
                count = count as Int,
                discount = discount as Int,
                discountDesc = discountDesc as String
            )
        } else {
            // The signature is three property types, an int mask and the marker type, matching the
            // constructor Kotlin generates for a class with default values.
            @Suppress("LocalVariableName")
            val constructorRef = this.constructorRef ?: BatchSubscribeItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask make the constructor ignore the placeholder arguments; null goes in
            // the marker slot.
            constructorRef.newInstance(
                count, discount, discountDesc, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeItemModel?) {
        // Null values are refused; wrap with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value.discountDesc)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BatchSubscribeItemModel").append(')')
    }
}
