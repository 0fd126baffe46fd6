/*
 * Converts ExchangeCashLogDetailModel to and from a JSON object with ten snake_case keys using
 * Moshi. fromJson accepts the keys in any order by matching them against the options table. It
 * decodes each value with one of three shared adapters and records in a bit mask which keys were
 * seen. When all ten arrive it calls the ordinary constructor; otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection, which is cached in constructorRef after the first
 * lookup. toJson always writes all ten keys in the order the options table lists them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExchangeCashLogDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeCashLogDetailModel>() {
    /**
     * The position of each name here is the branch number in fromJson's when and also the bit it
     * clears in mask, so index 0 clears bit 0 and index 9 clears bit 9; reordering this list means
     * reordering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "user_id", "channel", "cash", "timeline", "complete_time", "status", "status_text",
            "type_text", "channel_text")

    /**
     * This one adapter serves all seven Int keys, just as longAdapter and stringAdapter are each
     * shared by every key of their type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "completeTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "statusText")

    @Volatile
    private var constructorRef: Constructor<ExchangeCashLogDetailModel>? = null

    override fun fromJson(reader: JsonReader): ExchangeCashLogDetailModel {
        // When a key is absent, this starting value is handed over, but its mask bit stays set, so
        // the synthetic constructor swaps in the model's declared default for that parameter.
        var id: Int? = 0
        var userId: Int? = 0
        var channel: Int? = 0
        var cash: Int? = 0
        var timeline: Int? = 0
        var completeTime: Long? = 0L
        var status: Int? = 0
        var statusText: String? = null
        var typeText: String? = null
        var channelText: String? = null
        // -1 has all 32 bits set, and each recognised key clears its own bit, so bits 0 to 9 mark
        // the keys still missing.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to a default. A
                    // repeated key simply overwrites the earlier value, since its bit is already
                    // cleared.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // 0xfffffffe clears bit 0; for input {"id":5,"cash":9}, mask ends as -1 with
                    // bits 0 and 3 cleared, i.e. 0xfffffff6.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                        "channel", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    cash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cash", "cash",
                        reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    timeline = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeline",
                        "timeline", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    completeTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "completeTime", "complete_time", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    statusText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "statusText", "status_text", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    typeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "typeText", "type_text", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    channelText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelText", "channel_text", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        // This consumes the closing brace, so the caller's reader sits just past this object.
        reader.endObject()
        // 0xfffffc00 is -1 with bits 0 to 9 cleared, meaning all ten keys were read, so every
        // local is non-null and none of the !! assertions can fail.
        return if (mask == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ExchangeCashLogDetailModel(
                id = id!!,
                userId = userId!!,
                channel = channel!!,
                cash = cash!!,
                timeline = timeline!!,
                completeTime = completeTime!!,
                status = status!!,
                statusText = statusText!!,
                typeText = typeText!!,
                channelText = channelText!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor marker
            val localConstructor: Constructor<ExchangeCashLogDetailModel> =
                this.constructorRef ?: ExchangeCashLogDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                    this.constructorRef = it
                    }
            // The mask argument tells the synthetic constructor which arguments to replace with
            // defaults; with 0xfffffff6 only id and cash come from the JSON. The final null fills
            // the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                id,
                userId,
                channel,
                cash,
                timeline,
                completeTime,
                status,
                statusText,
                typeText,
                channelText,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExchangeCashLogDetailModel?) {
        // This adapter has no null case of its own: a null model throws rather than being written
        // as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even ones holding default values, so reading this output back
        // through fromJson takes the direct-constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("channel")
        intAdapter.toJson(writer, value.channel)
        writer.name("cash")
        intAdapter.toJson(writer, value.cash)
        writer.name("timeline")
        intAdapter.toJson(writer, value.timeline)
        writer.name("complete_time")
        longAdapter.toJson(writer, value.completeTime)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("status_text")
        stringAdapter.toJson(writer, value.statusText)
        writer.name("type_text")
        stringAdapter.toJson(writer, value.typeText)
        writer.name("channel_text")
        stringAdapter.toJson(writer, value.channelText)
        writer.endObject()
    }

    /**
     * The capacity of 48 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 26
     * for the class name and 1 for ')'.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("ExchangeCashLogDetailModel").append(')')
        }
}
