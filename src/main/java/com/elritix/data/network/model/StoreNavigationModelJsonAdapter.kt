/*
 * Converts between JSON objects keyed title, url, icon, app_link and action and
 * StoreNavigationModel, using the same mask scheme as the category adapter but with five string
 * fields. fromJson clears one mask bit for each key it reads. It then picks the direct constructor
 * or the cached reflected defaults constructor. toJson always emits all five keys in their
 * declared order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreNavigationModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreNavigationModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "icon",
            "app_link", "action")
    /**
     * A single string adapter handles all five fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    @Volatile
    private var constructorRef: Constructor<StoreNavigationModel>? = null

    override fun fromJson(reader: JsonReader): StoreNavigationModel {
        reader.beginObject()
        // A cleared bit i means the key at index i in options was read. The five low bits start
        // set.
        var mask = -1
        var title: String? = null
        var url: String? = null
        var icon: String? = null
        var appLink: String? = null
        var action: String? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped along with their whole value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to the empty default;
                    // only an absent key gets a default.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    appLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLink",
                        "app_link", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0 to 4 cleared. Example: a payload with only title and icon
        // gives 0xfffffffa, so url, app_link and action come out as empty strings from the
        // defaults constructor.
        return if (mask == 0xffffffe0.toInt()) {
            // All properties were present, so the primary constructor can be called directly
            StoreNavigationModel(
                    title = title as String,
                    url = url as String,
                    icon = icon as String,
                    appLink = appLink as String,
                    action = action as String
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor so the
            // Kotlin default values are applied for the missing ones
            val localConstructor: Constructor<StoreNavigationModel> =
                    this.constructorRef ?:
                            StoreNavigationModel::class.java.getDeclaredConstructor(String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                    this.constructorRef = it
                                }
            // Missing fields go in as null. Because their bits are still set in mask, the defaults
            // constructor substitutes their declared defaults, and the trailing null fills the
            // marker slot.
            localConstructor.newInstance(
                    title,
                    url,
                    icon,
                    appLink,
                    action,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes every field even when it holds its empty default, so a decoded partial object
     * re-encodes with all five keys present.
     */
    override fun toJson(writer: JsonWriter, value: StoreNavigationModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StoreNavigationModel").append(')') }
}
