/*
 * Maps JSON objects with discount, discount_relief and whole_subscribe keys to
 * TipsChapterDownloadModel and back. Reading tracks the keys it has seen in a three-bit mask. When
 * all three are present it calls the primary constructor; otherwise a cached reflective call to
 * the default-argument constructor fills the missing fields with the model's defaults. Writing
 * always emits all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TipsChapterDownloadModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<TipsChapterDownloadModel>() {

    /**
     * Index order fixes both the when branches and the mask bits, so discount is bit 0 and
     * whole_subscribe is bit 2.
     */
    private val options = JsonReader.Options.of("discount", "discount_relief", "whole_subscribe")

    /**
     * Filled on the first read that lacks a key, and Volatile publishes the cached constructor to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TipsChapterDownloadModel>? = null
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "discount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "discountRelief")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "wholeSubscribe")

    override fun fromJson(reader: JsonReader): TipsChapterDownloadModel {
        // These initial values are placeholders that the default-argument constructor ignores
        // whenever their mask bit is still set.
        var discount: Float? = 0f
        var discountRelief: String? = null
        var wholeSubscribe: Int? = 0

        // Each property read clears its bit; -8 means every property was present
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    discount = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask1 = mask1 and 1.inv()
                }
                1 -> {
                    discountRelief = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountRelief", "discount_relief", reader)
                    // Example: an object with only discount_relief leaves mask1 = -1 and ~2 = -3,
                    // so bits 0 and 2 stay set and discount and wholeSubscribe fall back to their
                    // defaults.
                    mask1 = mask1 and 2.inv()
                }
                2 -> {
                    wholeSubscribe = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    mask1 = mask1 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all bits clear no reflection is needed, and each cast sees a value read from the
        // JSON.
        return if (mask1 == -8) {
            TipsChapterDownloadModel(
                discount as Float,
                discountRelief as String,
                wholeSubscribe as Int
            )
        } else {
            // The parameter list is the three property types, then the Int mask, then the marker
            // class, and it must match the default-argument constructor exactly or
            // getDeclaredConstructor throws NoSuchMethodException.
            val constructorRef = this.constructorRef
                ?: TipsChapterDownloadModel::class.java.getDeclaredConstructor(
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask1 selects which arguments get defaults, and null fills the marker slot.
            constructorRef.newInstance(
                discount,
                discountRelief,
                wholeSubscribe,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TipsChapterDownloadModel?) {
        // Null models are refused here, so nullable writes need nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        floatAdapter.toJson(writer, value_.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountRelief)
        writer.name("whole_subscribe")
        intAdapter.toJson(writer, value_.wholeSubscribe)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("TipsChapterDownloadModel").append(')')
        }
    }
}
