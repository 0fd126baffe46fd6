/*
 * Maps AdsConfigModel to and from a JSON object with the keys update_time and ads. The item list
 * is handed to a list adapter built from the element type, so Moshi's adapter for
 * AdConfigItemModel parses each element. A two-bit mask records which keys were read and decides
 * between the direct constructor and the cached default-arguments constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdsConfigModel]. */
class AdsConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "update_time",
        "ads",
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "updateTime")

    /**
     * The parameterized List<AdConfigItemModel> type is needed because the List class literal
     * alone carries no element type.
     */
    private val listOfAdConfigItemModelAdapter: JsonAdapter<List<AdConfigItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdConfigItemModel::class.java), emptySet(), "ads")

    @Volatile
    private var constructorRef: Constructor<AdsConfigModel>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): AdsConfigModel {
        var updateTime: Long? = 0L
        // This stays null until ads is read. If the key is absent, the default constructor uses
        // emptyList() instead, so the model never receives this null.
        var ads: List<AdConfigItemModel>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updateTime = longAdapter.fromJson(reader)
                    if (updateTime == null) {
                        throw Util.unexpectedNull("updateTime", "update_time", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    ads = listOfAdConfigItemModelAdapter.fromJson(reader)
                    // A null from the list adapter is an error, while an absent ads key falls back
                    // to the empty list.
                    if (ads == null) {
                        throw Util.unexpectedNull("ads", "ads", reader)
                    }
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits are cleared. With only update_time present the mask is
        // 0xfffffffd, so the reflective path supplies the empty list.
        return if (mask == 0xfffffffc.toInt()) {
            AdsConfigModel(
                updateTime = updateTime!!,
                ads = ads as List<AdConfigItemModel>,
            )
        } else {
            // List::class.java matches the constructor's erased parameter type.
            val localConstructor = this.constructorRef ?:
                AdsConfigModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                updateTime,
                ads,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdsConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("ads")
        listOfAdConfigItemModelAdapter.toJson(writer, value.ads)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdsConfigModel)"
}
