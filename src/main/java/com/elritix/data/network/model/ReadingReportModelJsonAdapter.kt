/*
 * Maps ReadingReportModel to and from a JSON object with five keys, each handled by a
 * type-specific adapter obtained from Moshi once at construction. fromJson records the keys it
 * sees as bits 0 to 4 of mask, in the same order as options and the constructor parameters. When
 * all five appear it calls the constructor directly; otherwise it uses the reflective defaults
 * constructor, so missing keys take the model's defaults. toJson writes every property back under
 * its key, giving a full object regardless of what was read.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReadingReportModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingReportModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "next_time", "premium", "message",
        "new_remind", "finish_ids"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "nextTime"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "premium"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "message"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "newRemind"
    )

    /**
     * finish_ids needs a parameterized List<Integer> type, since elements of a generic list are
     * boxed; the adapter reads each array element as an Int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "finishIds"
    )

    @Volatile
    private var constructorRef: Constructor<ReadingReportModel>? = null

    override fun fromJson(reader: JsonReader): ReadingReportModel {
        // The three primitive-typed parameters start at values equal to their declared defaults,
        // so the reflective call never receives null for a primitive slot; message and finishIds
        // are reference types and may stay null.
        var nextTime: Long? = 0L
        var premium: Int? = 0
        var newRemind: Boolean? = false
        reader.beginObject()
        var message: String? = null
        var finishIds: List<Int>? = null
        // Bit i clears when the i-th key in options is read; the mask reaches 0xffffffe0 once all
        // five low bits are cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    nextTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nextTime", "next_time", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    newRemind = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("newRemind", "new_remind", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    // A JSON null throws; an empty array is accepted and clears bit 4.
                    finishIds = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("finishIds", "finish_ids", reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()

        // Example: {"premium":2,"finish_ids":[1]} clears bits 1 and 4, giving mask 0xffffffed, so
        // the defaults constructor keeps 2 and [1] and supplies nextTime 0, an empty message and
        // newRemind false.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ReadingReportModel(
                nextTime!!,
                premium!!,
                message!!,
                newRemind!!,
                finishIds!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            val localConstructor: Constructor<ReadingReportModel> =
                this.constructorRef ?: ReadingReportModel::class.java.getDeclaredConstructor(
                    java.lang.Long.TYPE, Integer.TYPE, String::class.java,
                    Boolean::class.javaPrimitiveType, List::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter list: the five properties, the mask as the
            // Int, and null for the marker.
            localConstructor.newInstance(
                nextTime,
                premium,
                message,
                newRemind,
                finishIds,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReadingReportModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_time")
        longAdapter.toJson(writer, value.nextTime)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("new_remind")
        booleanAdapter.toJson(writer, value.newRemind)
        writer.name("finish_ids")
        listOfIntAdapter.toJson(writer, value.finishIds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReadingReportModel)"
    }
}
