/*
 * Converts ComplaintChapterDataModel to and from a JSON object with keys number, is_shield and
 * status, using Moshi's int and boolean adapters. fromJson starts a local mask at -1 and clears
 * one bit for each key it reads. When all three keys were read it calls the constructor directly.
 * Otherwise it calls the default-argument constructor, found by reflection and cached in
 * constructorRef, so absent values take their declared defaults. toJson writes the three keys in
 * the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComplaintChapterDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComplaintChapterDataModel>() {

    /**
     * selectName returns the position in this list, 0 to 2, and the when branches in fromJson rely
     * on it; unlisted keys give -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("number", "is_shield", "status")

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "number"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "status"
    )

    @Volatile
    private var constructorRef: Constructor<ComplaintChapterDataModel>? = null

    /**
     * The capacity 47 is 21 prefix characters, 25 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ComplaintChapterDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ComplaintChapterDataModel {
        reader.beginObject()
        // A bit still set means that property was absent and takes its default value
        var _set = -1

        var number = 0
        var shield = 0
        var status = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null is rejected here; only a missing key leads to a
                // default.
                0 -> {
                    number =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "number",
                            "number",
                            reader
                        )
                    _set = _set and 0x1.inv()
                }
                1 -> {
                    shield =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shield",
                            "is_shield",
                            reader
                        )
                    _set = _set and 0x2.inv()
                }
                2 -> {
                    status =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "status",
                                "status",
                                reader
                            )
                    _set = _set and 0x4.inv()
                }
                //忽略
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // 0x7 covers all three bits, so this holds only when number, is_shield and status were all
        // present. Example: {"number":3} clears only 0x1 and leaves _set at -2, so the else branch
        // runs and shield and status fall back to 0 and false.
        return if (_set == 0x7.inv()) {
            ComplaintChapterDataModel(
                number,
                shield,
                status

            )
        } else {
            // The int mask at index 3 and the marker at index 4 follow the three property types in
            // declaration order.
            val accessorArray = arrayOfNulls<Class<*>?>(5)
            accessorArray[0] = Int::class.javaPrimitiveType
            accessorArray[1] = Int::class.javaPrimitiveType
            accessorArray[2] = Boolean::class.javaPrimitiveType
            accessorArray[3] = Int::class.javaPrimitiveType
            accessorArray[4] = Util.DEFAULT_CONSTRUCTOR_MARKER

            constructorRef =
                constructorRef ?: ComplaintChapterDataModel::class.java.getDeclaredConstructor(
                    *accessorArray
                ).also {
                    constructorRef = it
                }
            // The local zero and false values passed for absent keys are ignored, because their
            // mask bits are set.
            constructorRef!!
                .newInstance(
                    number,
                    shield,
                    status,
                    _set,
                    null
                )
        }

    }

    /**
     * Writes all three keys unconditionally, and a null model throws instead of producing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: ComplaintChapterDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("number")
        intAdapter.toJson(writer, value.number)

        writer.name("is_shield")
        intAdapter.toJson(writer, value.shield)

        writer.name("status")
        booleanAdapter.toJson(writer, value.status)

        writer.endObject()
    }
}
