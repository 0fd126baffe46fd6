/*
 * Moshi adapter that turns PreferModel into a JSON object keyed class_id, class_name and
 * is_checked, and back. fromJson clears one bit of mask0 for each key it reads, skips unknown keys
 * and rejects explicit nulls. With all three keys present, it calls the constructor directly;
 * otherwise it uses the defaults constructor, found once by reflection and kept in constructorRef.
 * toJson writes all three keys.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PreferModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "class_id", "class_name", "is_checked"
    )

    /**
     * One Int adapter serves both classId and isChecked.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "classId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "className")

    @Volatile
    private var constructorRef: Constructor<PreferModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PreferModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PreferModel {
        // Starts at 0 so a missing value still reaches the primitive int parameter as a number;
        // the mask makes the constructor use the default instead.
        var classId: Int? = 0
        var className: String? = null
        var isChecked: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "class_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isChecked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChecked", "is_checked", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        return if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            PreferModel(
                classId = classId as Int,
                className = className as String,
                isChecked = isChecked as Int
            )
        } else {
            // Bits still set in mask0 select defaults, so the example above yields classId 0 and
            // isChecked 0 with className "A".
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                PreferModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

            localConstructor.newInstance(
                classId,
                className,
                isChecked,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreferModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in a fixed order, and all three appear, so default values show
        // up in the output too.
        writer.beginObject()
        writer.name("class_id")
        intAdapter.toJson(writer, value_.classId)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("is_checked")
        intAdapter.toJson(writer, value_.isChecked)
        writer.endObject()
    }
}
