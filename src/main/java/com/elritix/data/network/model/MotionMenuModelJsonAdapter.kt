/*
 * Converts JSON objects with eight snake_case keys to and from MotionMenuModel through Moshi.
 * fromJson accepts keys in any order and clears one bit in a mask for each key it reads. If all
 * eight keys arrived, it calls the plain constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor, looked up by reflection and cached. toJson always writes all eight keys in
 * a fixed order, and both directions share the same string and int adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MotionMenuModelJsonAdapter(moshi: Moshi) : JsonAdapter<MotionMenuModel>() {
    /**
     * selectName returns each name's index here, and that index picks the branch and mask bit in
     * fromJson, so reordering this list means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deep_link",
        "icon",
        "id",
        "title",
        "position",
        "show_type",
        "show_value",
        "show_color"
    )

    /**
     * All six string properties share this adapter, and both int properties share intAdapter
     * below.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deepLink")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<MotionMenuModel>? = null

    override fun fromJson(reader: JsonReader): MotionMenuModel {
        var deepLink: String? = null
        var icon: String? = null
        // Starts at 0 rather than null so that, if the key is absent, the defaults constructor
        // still gets an int it can unbox; the set mask bit makes the declared default replace it.
        var id: Int? = 0
        var title: String? = null
        var position: String? = null
        var showType: Int? = 0
        var showValue: String? = null
        var showColor: String? = null
        // All bits start set, and each field read clears its own bit, from 1 for deep_link up to
        // 128 for show_color. After the loop, any set bit among the low eight marks an absent key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    // A key present with JSON null throws instead of falling back to the default,
                    // since only a missing key gets the default. A repeated key overwrites the
                    // earlier value.
                    if (deepLink == null) {
                        throw Util.unexpectedNull("deepLink", "deep_link", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    position = stringAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    showType = intAdapter.fromJson(reader)
                    if (showType == null) {
                        throw Util.unexpectedNull("showType", "show_type", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    showValue = stringAdapter.fromJson(reader)
                    if (showValue == null) {
                        throw Util.unexpectedNull("showValue", "show_value", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    showColor = stringAdapter.fromJson(reader)
                    if (showColor == null) {
                        throw Util.unexpectedNull("showColor", "show_color", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // Every defaulted field was present, so the primary constructor can be used directly.
        return if (mask0 == 0xFFFFFF00.toInt()) {
            // Reached only when mask0 equals 0xFFFFFF00, meaning all eight low bits were cleared;
            // each cast holds because every branch already rejected null.
            MotionMenuModel(
                deepLink as String,
                icon as String,
                id as Int,
                title as String,
                position as String,
                showType as Int,
                showValue as String,
                showColor as String
            )

        } else {
            // Missing fields fall back to their defaults via the synthetic defaults constructor.
            val localConstructor: Constructor<MotionMenuModel> = this.constructorRef
                ?: MotionMenuModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, if only "icon" is missing, bit 2 stays set and mask0 is 0xFFFFFF02.
            // icon is passed as null and the constructor uses its default for that parameter
            // alone. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                deepLink,
                icon,
                id,
                title,
                position,
                showType,
                showValue,
                showColor,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null model unless this adapter is wrapped with nullSafe(). Every property is
     * written, so default values still appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: MotionMenuModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.name("show_type")
        intAdapter.toJson(writer, value.showType)
        writer.name("show_value")
        stringAdapter.toJson(writer, value.showValue)
        writer.name("show_color")
        stringAdapter.toJson(writer, value.showColor)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 37 is the exact length of the appended text.
        return buildString(37) {
            append("GeneratedJsonAdapter(MotionMenuModel)")
        }
    }
}
