/*
 * Converts WelfareSignModel to and from a JSON object with five keys. fromJson reads the "list"
 * key through a list adapter and the four other keys through one shared string adapter, clearing a
 * mask bit for each key it sees. If all keys were seen, it uses the plain constructor. Otherwise
 * it uses the cached default-argument constructor, so missing keys take WelfareSignModel's
 * defaults. toJson writes all five keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util

class WelfareSignModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareSignModel>() {
    /**
     * selectName returns the index of the matching name here, 0 to 4, which picks the when branch
     * in fromJson, or -1 for an unknown key.
     */
    private val options = JsonReader.Options.of(
        "list",
        "background_url", "today_premium", "tomorrow_premium", "today_date"
    )

    /**
     * The parameterized type asks Moshi for an adapter of List<WelfareSignListModel>, which reads
     * each array element with whatever adapter Moshi holds for WelfareSignListModel.
     */
    private val listOfWelfareSignListModelAdapter =
        moshi.adapter<List<WelfareSignListModel>>(
            Types.newParameterizedType(
                List::class.java,
                WelfareSignListModel::class.java
            ), emptySet(), "welfareSignList"
        )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bgCover")

    /**
     * This reference is filled on the first fromJson call that has a missing key, and then reused.
     * Racing threads would store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareSignModel>? = null

    /**
     * The capacity 38 matches the text built: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WelfareSignModel").append(')')
    }

    override fun fromJson(reader: JsonReader): WelfareSignModel {
        // A bit left set in mask tells the constructor to ignore these null placeholders.
        var welfareSignList: List<WelfareSignListModel>? = null
        var bgCover: String? = null
        var todayPremium: String? = null
        var tomorrowPremium: String? = null
        var todayDate: String? = null
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "list" throws. An empty array is accepted and gives an empty
                    // list.
                    welfareSignList =
                        listOfWelfareSignListModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "welfareSignList",
                            "list",
                            reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    bgCover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bgCover",
                        "background_url",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    todayPremium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "todayPremium",
                        "today_premium",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    tomorrowPremium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tomorrowPremium",
                        "tomorrow_premium",
                        reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    todayDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "todayDate",
                        "today_date",
                        reader
                    )
                    mask = mask and 16.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 cleared, meaning all five keys were read.
        if (mask == -32) {

            return WelfareSignModel(
                welfareSignList = welfareSignList!!,
                bgCover = bgCover!!,
                todayPremium = todayPremium!!,
                tomorrowPremium = tomorrowPremium!!,
                todayDate = todayDate!!
            )
        } else {
            // For example, JSON holding only "list" gives mask = -1 and not 1 = -2. Bits 1 to 4
            // stay set, so bgCover, todayPremium, tomorrowPremium and todayDate become "".
            val localConstructor: Constructor<WelfareSignModel> = this.constructorRef
                ?: WelfareSignModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).apply {
                    this@WelfareSignModelJsonAdapter.constructorRef = this
                }
            // The mask and a null DefaultConstructorMarker follow the five values, matching the
            // parameter types looked up above.
            return localConstructor.newInstance(
                welfareSignList, bgCover, todayPremium, tomorrowPremium, todayDate, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WelfareSignModel?) {
        // Null input is rejected. Writing a null value needs this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // The "list" value is written as an array through the same list adapter that fromJson
            // uses.
            writer.name("list")
            this.listOfWelfareSignListModelAdapter.toJson(writer, value_.welfareSignList)
            writer.name("background_url")
            this.stringAdapter.toJson(writer, value_.bgCover)
            writer.name("today_premium")
            this.stringAdapter.toJson(writer, value_.todayPremium)
            writer.name("tomorrow_premium")
            this.stringAdapter.toJson(writer, value_.tomorrowPremium)
            writer.name("today_date")
            this.stringAdapter.toJson(writer, value_.todayDate)
            writer.endObject()
        }
    }
}
