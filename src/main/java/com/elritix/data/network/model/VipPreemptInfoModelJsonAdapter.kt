/*
 * Converts between VipPreemptInfoModel and a JSON object with keys current_time, user_reg_time and
 * start_chapter_ratio. fromJson matches each key against options, reads it with the shared long or
 * int adapter and clears that key's bit in a mask. After the object closes, the mask picks between
 * the plain constructor and a defaults constructor, which is looked up by reflection and cached in
 * constructorRef. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class VipPreemptInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipPreemptInfoModel>() {
    /**
     * selectName returns the position in this list, so 0, 1 and 2 must stay in step with the when
     * branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("current_time", "user_reg_time", "start_chapter_ratio")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "currentTime")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "startChapterRatio")

    /**
     * Volatile so a constructor stored by one thread is seen by others; racing first calls may
     * each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VipPreemptInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VipPreemptInfoModel)"

    override fun fromJson(reader: JsonReader): VipPreemptInfoModel {
        var currentTime: Long = 0L
        var userRegTime: Long = 0L
        var startChapterRatio: Int = 0
        // Bit n set means options index n has not been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails with Util.unexpectedNull naming property and key; a
                    // repeated key is read again and the last value wins.
                    currentTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentTime",
                        "current_time",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    userRegTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userRegTime",
                        "user_reg_time",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    startChapterRatio = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startChapterRatio",
                        "start_chapter_ratio",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is -8, so this runs only when all three keys appeared.
        if (mask0 == -8) {
            return VipPreemptInfoModel(
                currentTime = currentTime,
                userRegTime = userRegTime,
                startChapterRatio = startChapterRatio
            )
        }
        // Some properties were absent: the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<VipPreemptInfoModel> = this.constructorRef
            ?: VipPreemptInfoModel::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Kotlin's defaults constructor takes the mask after the values; each set bit swaps in
        // that parameter's default, and the trailing null fills the marker slot. Example: only
        // current_time present gives mask0 = -2, so the read currentTime is kept and the other two
        // take defaults.
        return localConstructor.newInstance(currentTime, userRegTime, startChapterRatio, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: VipPreemptInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_time")
        longAdapter.toJson(writer, value_.currentTime)
        writer.name("user_reg_time")
        longAdapter.toJson(writer, value_.userRegTime)
        writer.name("start_chapter_ratio")
        intAdapter.toJson(writer, value_.startChapterRatio)
        writer.endObject()
    }
}
