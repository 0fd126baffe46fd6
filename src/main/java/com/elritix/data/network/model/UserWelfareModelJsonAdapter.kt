/*
 * Reads and writes UserWelfareModel for Moshi, handing each element under the list key to the
 * adapter Moshi supplies for UserWelfareDetailModel. fromJson records which of the two keys
 * appeared in a two-bit mask. Like the detail adapter, it then chooses between the primary
 * constructor and the cached default-argument constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWelfareModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserWelfareModel>() {
    /**
     * Index 0 is list and index 1 is total, and these indexes must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
        "total"
    )
    private val listOfUserWelfareDetailModelAdapter: JsonAdapter<List<UserWelfareDetailModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserWelfareDetailModel::class.java
            ),
            emptySet(),
            "list"
        )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "total"
    )

    @Volatile
    private var constructorRef: Constructor<UserWelfareModel>? = null

    override fun toString(): String {
        // 38 is the exact result length: 21 for the prefix, 16 for the class name and 1 for the
        // closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("UserWelfareModel")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserWelfareModel {
        var list = null as List<UserWelfareDetailModel>?
        var total = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for list or total throws rather than using the default. An error
                    // raised while reading any element also propagates out of this call.
                    list = listOfUserWelfareDetailModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "total",
                            "total",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -0x4 means bits 0 and 1 are both cleared. If only list was present, the mask is -2, bit
        // 1 stays set, and the default constructor gives total its default of 0.
        if (mask == -0x4) {
            return UserWelfareModel(
                list as List<UserWelfareDetailModel>, total
            )
        } else {
            val localConstructor = constructorRef
                ?: UserWelfareModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // Passing mask lets the constructor substitute defaults for every bit still set, and
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(list, total, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserWelfareModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, so an empty list is emitted as [] rather than left out.
        writer.beginObject()
        writer.name("list")
        listOfUserWelfareDetailModelAdapter.toJson(writer, value.list)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
