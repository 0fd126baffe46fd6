/*
 * Reads and writes PositionModel as a JSON object with list and position keys through Moshi.
 * fromJson records which keys appeared as cleared bits in mask0. It then calls the primary
 * constructor when both keys arrived, or the cached synthetic defaults constructor otherwise.
 * toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PositionModelJsonAdapter(moshi: Moshi) : JsonAdapter<PositionModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list", "position")

    /**
     * Built from a parameterized List<PointWallModel> type so Moshi picks an adapter for the
     * element type rather than for a raw list.
     */
    private val listOfPointWallModelAdapter:
            JsonAdapter<List<PointWallModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        PointWallModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "position")

    @Volatile
    private var constructorRef: Constructor<PositionModel>? = null

    public override fun fromJson(reader: JsonReader): PositionModel {
        var localList: List<PointWallModel>? = null
        // Zero is a placeholder that unboxes into the int parameter. When position is absent its
        // bit stays set and the class default, also 0, is used.
        var localPosition: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null list or null position throws rather than falling back to the default.
                    localList = listOfPointWallModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    localPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Requires bits 0 and 1 to be clear. For example, JSON with only list leaves mask0 at
        // 0xfffffffe, so the defaults constructor sets position to 0.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PositionModel(
                list = localList!!,
                position = localPosition!!
            )
        } else {            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PositionModel> =
                this.constructorRef ?:
                    PositionModel::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                localList,
                localPosition,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: PositionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPointWallModelAdapter.toJson(writer, value.list)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    /**
     * Capacity 35 matches the final text exactly.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PositionModel").append(')')
    }
}
