/*
 * Converts BookFreeInfoModel to and from a JSON object keyed by free_status, end_time, remain_time
 * and prompt. fromJson accepts keys in any order, skips unknown ones and rejects JSON null for
 * every key. It records each key it sees by clearing one bit of a mask. A complete object uses the
 * plain constructor, while any missing key sends it through a cached reflective defaults
 * constructor so absent properties take the model's declared defaults. toJson writes all four keys
 * in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookFreeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookFreeInfoModel>() {
    /**
     * The index of a key in this list is both its when branch and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "free_status",
        "end_time",
        "remain_time",
        "prompt"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "freeStatus")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "endTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "prompt")

    @Volatile
    private var constructorRef: Constructor<BookFreeInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookFreeInfoModel)"

    override fun fromJson(reader: JsonReader): BookFreeInfoModel {
        var freeStatus: Int? = 0
        var endTime: Long? = 0L
        var remainTime: Long? = 0L
        var prompt: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    freeStatus = intAdapter.fromJson(reader)
                    if (freeStatus == null) {
                        // The error names the Kotlin property first and the JSON key second, which
                        // differ for this model.
                        throw Util.unexpectedNull("freeStatus", "free_status", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    endTime = longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "end_time", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Same null check as the other branches, written as an elvis throw.
                    remainTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "remainTime",
                        "remain_time",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    prompt = stringAdapter.fromJson(reader)
                    if (prompt == null) {
                        throw Util.unexpectedNull("prompt", "prompt", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // -16 is 0xfffffff0, the value left once all four low bits are cleared. Example: an object
        // holding only free_status leaves 0xfffffffe, so endTime and remainTime become 0 and
        // prompt becomes an empty string through the defaults.
        return if (mask0 == -16) {
            BookFreeInfoModel(
                freeStatus = freeStatus!!,
                endTime = endTime!!,
                remainTime = remainTime!!,
                prompt = prompt!!
            )
        } else {
            // Properties whose bit is still set in mask0 get their defaults from the synthetic constructor.
            val localConstructor: Constructor<BookFreeInfoModel> =
                this.constructorRef ?: BookFreeInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { this@BookFreeInfoModelJsonAdapter.constructorRef = this }
            // Arguments are the four properties, then the mask, then null for the marker; prompt
            // can be null here only when its bit is still set, and in that case the default
            // replaces it.
            localConstructor.newInstance(freeStatus, endTime, remainTime, prompt, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, model: BookFreeInfoModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("free_status")
        intAdapter.toJson(writer, model.freeStatus)
        writer.name("end_time")
        longAdapter.toJson(writer, model.endTime)
        writer.name("remain_time")
        longAdapter.toJson(writer, model.remainTime)
        writer.name("prompt")
        stringAdapter.toJson(writer, model.prompt)
        writer.endObject()
    }
}
