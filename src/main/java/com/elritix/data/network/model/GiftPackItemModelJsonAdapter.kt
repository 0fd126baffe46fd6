/*
 * Converts GiftPackItemModel to and from a JSON object with the keys day, icon, id, num and
 * prize_id. icon goes through the String adapter and the other four keys through one shared Int
 * adapter. fromJson reads values into locals and clears mask bits 0 to 4, in options order, for
 * each key it sees. With all five keys present it calls the data class constructor directly.
 * Otherwise it hands the mask to the default-argument constructor, looked up by reflection and
 * cached, so missing keys become 0 or an empty icon. toJson writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class GiftPackItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftPackItemModel>() {
    /**
     * The index of each name is both the branch number in fromJson and the mask bit that branch
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "day",
        "icon",
        "id",
        "num",
        "prize_id"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "day"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "icon"
    )

    /**
     * Set the first time the reflective constructor is needed, then reused by every later call.
     */
    @Volatile
    private var constructorRef: Constructor<GiftPackItemModel>? = null

    override fun fromJson(reader: JsonReader): GiftPackItemModel {
        // These starting zeros never reach the model: an absent key keeps its bit set, so the
        // constructor uses the declared default.
        var day: Int? = 0
        var icon: String? = null
        var id: Int? = 0
        var num: Int? = 0
        var prizeId: Int? = 0
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps the last value; an unknown key is skipped together with its
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    day = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("day", "day", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    num = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("num", "num", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    prizeId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeId", "prize_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is ~0x1F, meaning all five low bits are clear. For {"id":7,"num":2} the mask is -1 &
        // ~4 & ~8 = -13, so day and prizeId become 0 and icon becomes "".
        if (mask0 == -32) {
            return GiftPackItemModel(
                day as Int,
                icon as String,
                id as Int,
                num as Int,
                prizeId as Int
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<GiftPackItemModel> = this.constructorRef
                ?: GiftPackItemModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the five properties in order, then the mask, then null for the
            // marker parameter.
            return localConstructor.newInstance(
                day,
                icon,
                id,
                num,
                prizeId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GiftPackItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        intAdapter.toJson(writer, value.day)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prizeId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GiftPackItemModel)"
}
