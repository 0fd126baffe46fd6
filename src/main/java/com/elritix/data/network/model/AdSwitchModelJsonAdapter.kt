/*
 * Reads and writes AdSwitchModel as a JSON object with the keys before_time, today_time,
 * real_switch and today_switch. fromJson tracks which keys arrived in a four-bit mask. When all
 * four appear it calls the constructor directly; otherwise it calls the cached default-arguments
 * constructor, so missing keys get the model's defaults. toJson always emits all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdSwitchModel]. */
class AdSwitchModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdSwitchModel>() {

    /**
     * The index in this list selects both the branch and the mask bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "before_time",
        "today_time",
        "real_switch",
        "today_switch",
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "beforeTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "realSwitch")

    /**
     * Looked up on the first read with a missing key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<AdSwitchModel>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): AdSwitchModel {
        var beforeTime: Long? = 0L
        var todayTime: Long? = 0L
        // These false placeholders differ from the model's default of true but never reach it,
        // because a missing switch keeps its bit set and the constructor substitutes true.
        var realSwitch: Boolean? = false
        var todaySwitch: Boolean? = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    beforeTime = longAdapter.fromJson(reader)
                    if (beforeTime == null) {
                        throw Util.unexpectedNull("beforeTime", "before_time", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    todayTime = longAdapter.fromJson(reader)
                    if (todayTime == null) {
                        throw Util.unexpectedNull("todayTime", "today_time", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    realSwitch = booleanAdapter.fromJson(reader)
                    if (realSwitch == null) {
                        throw Util.unexpectedNull("realSwitch", "real_switch", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    todaySwitch = booleanAdapter.fromJson(reader)
                    if (todaySwitch == null) {
                        throw Util.unexpectedNull("todaySwitch", "today_switch", reader)
                    }
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits are cleared. For example, a payload with only
        // before_time and real_switch gives -1 and ~1 and ~4 = 0xfffffffa, so the else branch
        // builds the model with todayTime 0 and todaySwitch true.
        return if (mask == 0xfffffff0.toInt()) {
            AdSwitchModel(
                beforeTime = beforeTime!!,
                todayTime = todayTime!!,
                realSwitch = realSwitch!!,
                todaySwitch = todaySwitch!!,
            )
        } else {
            // The parameters are the four properties, the Int mask and the marker; the mask passed
            // below selects which defaults apply.
            val localConstructor = this.constructorRef ?:
                AdSwitchModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                beforeTime,
                todayTime,
                realSwitch,
                todaySwitch,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdSwitchModel?) {
        // Only non-null values are accepted; null output requires the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("before_time")
        longAdapter.toJson(writer, value.beforeTime)
        writer.name("today_time")
        longAdapter.toJson(writer, value.todayTime)
        writer.name("real_switch")
        booleanAdapter.toJson(writer, value.realSwitch)
        writer.name("today_switch")
        booleanAdapter.toJson(writer, value.todaySwitch)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdSwitchModel)"
}
