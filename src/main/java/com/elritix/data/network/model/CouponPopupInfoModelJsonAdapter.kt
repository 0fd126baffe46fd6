/*
 * Converts between JSON and CouponPopupInfoModel with Moshi, mapping prize_desc, prize_end_time
 * and action_name to desc, endTime and buttonText. fromJson clears one mask0 bit per key it reads
 * and calls the constructor directly when all five keys were present. Otherwise it calls the
 * Kotlin defaults constructor, looked up by reflection once and cached in constructorRef, so
 * absent keys take the model's empty-string or zero defaults. toJson writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponPopupInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPopupInfoModel>() {
    /**
     * Each key's position is the index selectName returns and the mask bit it clears: title is 0
     * and bit 1, up to action at 4 and bit 16.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "prize_desc", "prize_end_time", "action_name", "action")
    /**
     * Shared by all four String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "endTime"
    )

    @Volatile
    private var constructorRef: Constructor<CouponPopupInfoModel>? = null

    override fun fromJson(reader: JsonReader): CouponPopupInfoModel {
        var title: String? = null
        var desc: String? = null
        var endTime: Long? = 0L
        var buttonText: String? = null
        var action: String? = null
        // A set bit means "use the default"; reading a key clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null is an error here; only a missing key falls back to the
                    // default.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "prize_desc", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    endTime = longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "prize_end_time", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    buttonText = stringAdapter.fromJson(reader)
                    if (buttonText == null) {
                        throw Util.unexpectedNull("buttonText", "action_name", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    action = stringAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was read. Example:
        // {"title":"Hi"} leaves mask0 at 0xfffffffe, so the reflective path builds title "Hi",
        // empty desc, buttonText and action, and endTime 0.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CouponPopupInfoModel(title!!, desc!!, endTime!!, buttonText!!, action!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CouponPopupInfoModel> = this.constructorRef ?:
                    CouponPopupInfoModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                .also { this.constructorRef = it }
            // The null and 0 placeholders for absent keys are ignored because their mask bits are
            // set; the trailing null fills the marker parameter.
            localConstructor.newInstance(title, desc, endTime, buttonText, action, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CouponPopupInfoModel?) {
        // Nullable values need this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("prize_end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CouponPopupInfoModel").append(')')
    }
}
