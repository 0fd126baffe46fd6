/*
 * Converts BadgeItemModel to and from a JSON object with the keys show, message, multiparty and
 * unread_num, using Moshi Boolean, String and Int adapters. fromJson accepts keys in any order and
 * records in a bitmask which ones it read. It then builds the model directly if all four arrived,
 * or otherwise through Kotlin's default-argument constructor, which it finds by reflection and
 * caches in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BadgeItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BadgeItemModel>() {

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; threads that
     * race on the first incomplete object may each run the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BadgeItemModel>? = null

    /**
     * selectName returns a key's index in this list, so this order must match the when branches
     * and the mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("show", "message", "multiparty", "unread_num")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "show")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "unreadNum")

    override fun fromJson(reader: JsonReader): BadgeItemModel? {
        var show = false
        var message: String? = null
        var multiparty = false
        var unreadNum = 0
        // Each bit that is still set marks a property absent from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws, naming both the property and the JSON key, and
                    // does not fall back to a default; a repeated key overwrites the earlier
                    // value.
                    show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    multiparty = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multiparty", "multiparty", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    unreadNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadNum", "unread_num", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested content
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all four low bits of -1 gives -16. Example: JSON without message clears only
        // 0x1, 0x4 and 0x8, so mask0 is -14 and the reflective branch runs.
        if (mask0 == -16) {
            return BadgeItemModel(
                show = show,
                message = message!!,
                multiparty = multiparty,
                unreadNum = unreadNum
            )
        } else {
            // Missing properties fall back to the model's default values
            val localConstructor = this.constructorRef ?: BadgeItemModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask is passed as the constructor's bitmask, where a set bit asks for that
            // parameter's default; null fills the marker parameter.
            return localConstructor.newInstance(show, message, multiparty, unreadNum, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BadgeItemModel?): Unit {
        // Null input throws; wrap the adapter with nullSafe() to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("multiparty")
        booleanAdapter.toJson(writer, value_.multiparty)
        writer.name("unread_num")
        intAdapter.toJson(writer, value_.unreadNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BadgeItemModel)"
}
