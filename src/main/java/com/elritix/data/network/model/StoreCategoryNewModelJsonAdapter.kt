/*
 * Converts between JSON objects keyed name, group_id, image_url and app_link and
 * StoreCategoryNewModel. fromJson reads the keys in any order into locals and marks each one as
 * seen in a bit mask. When every key arrived it calls the four-argument constructor; when any key
 * is missing it calls a reflected defaults constructor, which is cached in constructorRef. toJson
 * writes the four keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreCategoryNewModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCategoryNewModel>() {
    /**
     * selectName returns the index of a key in this list, and the when branches in fromJson depend
     * on it: 0 is name, 1 is group_id, 2 is image_url and 3 is app_link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "group_id", "image_url", "app_link")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "groupId")

    @Volatile
    private var constructorRef: Constructor<StoreCategoryNewModel>? = null

    override fun fromJson(reader: JsonReader): StoreCategoryNewModel {
        var name: String? = null
        // Starts at 0 rather than null because it goes to the primitive int parameter of the
        // defaults constructor even when group_id is absent, and reflection cannot unbox null into
        // a primitive.
        var groupId: Int? = 0
        var cover: String? = null
        var appLink: String? = null
        // Presence mask: all bits start set and branch i clears bit i, so any low bit still set
        // marks a key that never arrived. The defaults constructor reads the same bits to decide
        // which parameters take their defaults.
        var name_ = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    name_ = name_ and 0xfffffffe.toInt()
                }
                1 -> {
                    val t_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                        "group_id", reader)
                    groupId = t_
                    name_ = name_ and 0xfffffffd.toInt()}
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover",
                        "image_url", reader)
                    name_ = name_ and 0xfffffffb.toInt()
                }
                3 -> {
                    appLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLink",
                        "app_link", reader)
                    name_ = name_ and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when bits 0 to 3 are all cleared. Example: a payload with just name and
        // image_url leaves 0xfffffffa, so the else branch runs and group_id and app_link take
        // their defaults.
        return if (name_ == 0xfffffff0.toInt()) {
            // All properties were present, so the primary constructor can be called directly
            StoreCategoryNewModel(
                    name = name as String,
                    groupId = groupId as Int,
                    cover = cover as String,
                    appLink = appLink as String
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor so the
            // Kotlin default values are applied for the missing ones
            val localConstructor: Constructor<StoreCategoryNewModel> =
                    this.constructorRef ?:
                            StoreCategoryNewModel::class.java.getDeclaredConstructor(String::class.java,
                                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                    this.constructorRef = it
                                }
            return localConstructor.newInstance(
                    name,
                    groupId,
                    cover,
                    appLink,
                    name_,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StoreCategoryNewModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.cover)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.endObject()
    }

    /**
     * The capacity of 43 is exactly the length of the string built here.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("StoreCategoryNewModel").append(')') }
}
