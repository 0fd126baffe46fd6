/*
 * Converts PointWallListModel to and from a JSON object whose only read key is position_list,
 * mapped to positionList. Elements go through a List<PositionModel> adapter. fromJson clears bit 0
 * of a mask when the key is found. It builds the model directly when the key was seen, or
 * otherwise through a cached defaults constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointWallListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PointWallListModel>() {

    /**
     * selectName returns 0 for position_list and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position_list")

    private val listOfPositionModelAdapter: JsonAdapter<List<PositionModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PositionModel::class.java),
            emptySet(), "positionList")

    override fun toString(): String {
        // A capacity of 40 matches the exact length of the built string.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("PointWallListModel").append(')')
        }
    }

    @Volatile
    private var constructorRef: Constructor<PointWallListModel>? = null

    override fun fromJson(reader: JsonReader): PointWallListModel {
        var positionList: List<PositionModel>? = null
        // Any bit still set at the end tells the defaults constructor to use that parameter's
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null array throws rather than becoming an empty list.
                    positionList =
                        listOfPositionModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "positionList", "position_list", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Other keys are skipped whole, name and value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        return if (mask == -2) {
            PointWallListModel(positionList as List<PositionModel>)
        } else {
            val localConstructor = this.constructorRef ?:
            PointWallListModel::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Call the synthetic constructor so defaults fill the unset properties
            return localConstructor.newInstance(positionList, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PointWallListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON key is written as position_list, not the Kotlin property name.
        writer.name("position_list")
        listOfPositionModelAdapter.toJson(writer, value_.positionList)
        writer.endObject()
    }
}
