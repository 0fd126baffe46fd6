/*
 * Converts BookUrgeUpdateInfoModel to and from JSON, with one shared Int adapter for both
 * properties. fromJson records in a bitmask which of the two keys appeared and uses it to choose
 * between a direct constructor call and the cached defaults constructor; toJson always writes both
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookUrgeUpdateInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookUrgeUpdateInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("number",
        "user_urge_update_status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "number")

    @Volatile
    private var constructorRef: Constructor<BookUrgeUpdateInfoModel>? = null

    override fun fromJson(reader: JsonReader): BookUrgeUpdateInfoModel {
        var number: Int? = 0
        var userUrgeUpdateStatus: Int? = 0
        // Bit 0 tracks number and bit 1 tracks user_urge_update_status; reading a key clears its
        // bit, unknown keys are skipped, and an explicit null throws.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
                        reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    userUrgeUpdateStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUrgeUpdateStatus", "user_urge_update_status", reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // With both keys present the mask is 0xfffffffc. With only number present it is
        // 0xfffffffe, so the defaults constructor runs and bit 1 makes userUrgeUpdateStatus fall
        // back to 0.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters are present
            BookUrgeUpdateInfoModel(
                number = number as Int,
                userUrgeUpdateStatus = userUrgeUpdateStatus as Int
            )
        } else {
            // The signature is the two int properties, then the int mask, then the marker type;
            // the null passed last fills that marker slot.
            val localConstructor = constructorRef ?:
            BookUrgeUpdateInfoModel::class.java.getDeclaredConstructor(Int::
                class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::
                class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(number, userUrgeUpdateStatus, mask, null)
        }
    }

    /**
     * Null values throw here; wrap the adapter with nullSafe to allow them.
     */
    override fun toJson(writer: JsonWriter, value: BookUrgeUpdateInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value.number)
        writer.name("user_urge_update_status")
        intAdapter.toJson(writer, value.userUrgeUpdateStatus)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BookUrgeUpdateInfoModel").append(')')
    }
}
