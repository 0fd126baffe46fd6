/*
 * Converts AdsConfigsModel to and from a JSON object with the keys "update_time" and "list". The
 * Long value and the map from String to AdConfigModel are handled by adapters that come from the
 * supplied Moshi instance. fromJson reads the object once and clears one mask bit for each
 * property it finds. It then uses that mask to choose between the plain constructor and the
 * reflective constructor that fills in defaults. toJson writes both keys every time, in a fixed
 * order. After the first lookup, the reflective constructor is cached in a volatile field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsConfigsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigsModel>() {
    /**
     * The position of each name here is the value selectName returns, so this order must match the
     * when branches: 0 is update_time and 1 is list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("update_time", "list")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "updateTime")

    private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<MutableMap<String, AdConfigModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                AdConfigModel::class.java
            ), emptySet(), "ads"
        )

    @Volatile
    private var constructorRef: Constructor<AdsConfigsModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AdsConfigsModel)"

    override fun fromJson(reader: JsonReader): AdsConfigsModel? {
        // 0L is only a placeholder. When the key is absent, the mask tells the constructor to
        // ignore this value and use its default.
        var updateTime: Long? = 0L
        var ads: MutableMap<String, AdConfigModel>? = null
        // Every bit starts set. Bit 0 stands for updateTime and bit 1 for ads, and a bit that is
        // still set at the end means the default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For a key that is not in options, both its name and its whole value are
                    // consumed, including any nested objects or arrays, so the loop can move on to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of falling back to the default. If a key
                    // appears twice, the later value replaces the earlier one.
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updateTime",
                        "update_time", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ads", "list", reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be called directly
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            AdsConfigsModel(
                updateTime = updateTime!!,
                ads = ads as MutableMap<String, AdConfigModel>
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<AdsConfigsModel> =
                constructorRef ?: AdsConfigsModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    MutableMap::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the marker parameter. For example, if only update_time is
            // present, mask0 is 0xFFFFFFFE, so bit 1 tells the constructor to ignore the null ads
            // and use its default.
            localConstructor.newInstance(updateTime, ads, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdsConfigsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("list")
        mutableMapOfStringAdConfigModelAdapter.toJson(writer, value.ads as MutableMap<String, AdConfigModel>)
        writer.endObject()
    }
}
