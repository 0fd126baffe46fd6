/*
 * Reads and writes DialogEventModel as a JSON object with nine keys. Two shared adapters are used:
 * one for the five int fields and one for the four string fields. fromJson tracks every key it
 * reads by clearing one bit of a mask. It then calls either the normal constructor, when all nine
 * keys appeared, or the defaults constructor, cached in constructorRef, which fills in defaults
 * for the missing keys. toJson writes all nine keys every time, in the same order as the options
 * list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DialogEventModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DialogEventModel>() {
    /**
     * The indexes from selectName follow this order, so each when branch in fromJson and each mask
     * bit depends on it. A key not in this list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "prize_id",
        "prize_name",
        "prize_condition",
        "reward_value",
        "valid_day",
        "prize_status",
        "desc",
        "event_id",
        "img",
    )

    /**
     * A single primitive-int adapter reads and writes prizeId, rewardValue, validDay, prizeStatus
     * and eventId. The string adapter below does the same for the four string fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "prizeId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "prizeName",
    )

    /**
     * Filled on the first object that is missing a key, then reused. Threads racing here may each
     * do the lookup, and either stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<DialogEventModel>? = null

    override fun fromJson(reader: JsonReader): DialogEventModel {
        // Ints start at 0 rather than null so that reflective unboxing into primitive int
        // parameters cannot fail. Strings may stay null because a set mask bit makes the defaults
        // constructor ignore them.
        var prizeId: Int? = 0
        var prizeName: String? = null
        var prizeCondition: String? = null
        var rewardValue: Int? = 0
        var validDay: Int? = 0
        var prizeStatus: Int? = 0
        var desc: String? = null
        var eventId: Int? = 0
        var img: String? = null
        // Bit values run from 1 for prize_id up to 256 for img, one bit per index in options. A
        // key seen twice keeps its last value. A JSON null throws instead of falling back to the
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    prizeId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeId", "prize_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    prizeName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeName", "prize_name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    prizeCondition = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeCondition", "prize_condition", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    rewardValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rewardValue", "reward_value", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    validDay = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validDay", "valid_day", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    prizeStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeStatus", "prize_status", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    eventId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    img = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("img", "img", reader)
                    mask = mask and 256.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name and value together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 clears exactly the low nine bits. For example, an object with only prize_id
        // and img gives -1 & ~1 & ~256 = 0xfffffefe. The else branch then runs and the other seven
        // fields take their defaults.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DialogEventModel(
                prizeId = prizeId!!,
                prizeName = prizeName!!,
                prizeCondition = prizeCondition!!,
                rewardValue = rewardValue!!,
                validDay = validDay!!,
                prizeStatus = prizeStatus!!,
                desc = desc!!,
                eventId = eventId!!,
                img = img!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DialogEventModel> =
                this.constructorRef ?: DialogEventModel::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments follow the parameter types in the lookup: nine values, one int mask
            // that covers all nine bits, and null for the marker.
            return localConstructor.newInstance(
                prizeId,
                prizeName,
                prizeCondition,
                rewardValue,
                validDay,
                prizeStatus,
                desc,
                eventId,
                img,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DialogEventModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Output always includes every field, even ones equal to their defaults.
        writer.beginObject()
        writer.name("prize_id")
        intAdapter.toJson(writer, value_.prizeId)
        writer.name("prize_name")
        stringAdapter.toJson(writer, value_.prizeName)
        writer.name("prize_condition")
        stringAdapter.toJson(writer, value_.prizeCondition)
        writer.name("reward_value")
        intAdapter.toJson(writer, value_.rewardValue)
        writer.name("valid_day")
        intAdapter.toJson(writer, value_.validDay)
        writer.name("prize_status")
        intAdapter.toJson(writer, value_.prizeStatus)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("event_id")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.endObject()
    }

    /**
     * A capacity of 38 matches GeneratedJsonAdapter(DialogEventModel), which is 21 + 16 + 1
     * characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DialogEventModel").append(')')
    }
}
