/*
 * Reads and writes ExchangeCashLogModel as a flat JSON object through Moshi. fromJson walks the
 * object's keys, decodes the recognised ones through shared Int, Long and String adapters, and
 * clears one mask bit per key found. If every key was found it builds the model directly; if not,
 * it passes the mask to Kotlin's reflective defaults constructor so the class's declared defaults
 * (0, 0L or "") fill the gaps. toJson writes the same ten keys unconditionally and rejects a null
 * model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExchangeCashLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeCashLogModel>() {
    /**
     * Each name's index selects the matching when branch below and the mask bit that branch
     * clears; toJson must use these same spellings for output to read back.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "user_id", "channel", "cash", "timeline", "complete_time", "status", "status_text",
            "type_text", "channel_text")

    /**
     * Shared by id, user_id, channel, cash, timeline and status, plus the seven Int properties in
     * total counting status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "completeTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "statusText")

    @Volatile
    private var constructorRef: Constructor<ExchangeCashLogModel>? = null

    override fun fromJson(reader: JsonReader): ExchangeCashLogModel {
        // These placeholders only reach the constructor alongside a set mask bit, so they are
        // discarded in favour of the declared defaults.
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
        // Starting from all bits set, the bits still set after the loop are exactly the absent
        // keys.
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
                    // A JSON null for a present key throws a JsonDataException rather than using
                    // the default, because every model property is non-nullable.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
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
                    // Clearing bit 6 alone, as for input {"status":1}, leaves mask 0xffffffbf, so
                    // only status is taken from the JSON.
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
        // This must run after the loop to consume the closing brace; a malformed or truncated
        // object fails here.
        reader.endObject()
        // Equality holds only when bits 0 to 9 are all clear, which guarantees the !! casts below
        // succeed.
        return if (mask == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ExchangeCashLogModel(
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
            val localConstructor: Constructor<ExchangeCashLogModel> =
                this.constructorRef ?: ExchangeCashLogModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                    this.constructorRef = it
                    }
            // For {"status":1} this builds a model with status 1, the numeric fields 0 or 0L, and
            // the three text fields "", taken from ExchangeCashLogModel's defaults; the trailing
            // null occupies the marker parameter.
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

    override fun toJson(writer: JsonWriter, value: ExchangeCashLogModel?) {
        // A nullable value must be handled by wrapping the adapter in nullSafe(); this adapter
        // itself never writes JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always holds all ten keys in the options order, whatever the values are.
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
     * 42 is the exact length: "GeneratedJsonAdapter(" is 21 characters, "ExchangeCashLogModel" is
     * 20, and the closing parenthesis adds 1.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("ExchangeCashLogModel").append(')')
        }
}
