/*
 * Converts PrivilegeModel to and from JSON with Moshi's reader and writer. Reading walks the
 * object's keys, matches each against a fixed option list, decodes every value with one shared
 * string adapter and records which keys were seen in a bit mask. When all three keys appear the
 * model is built directly; otherwise a defaults-filling constructor is looked up by reflection,
 * cached and given the mask. Writing emits all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PrivilegeModel].
 */
class PrivilegeModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrivilegeModel>() {
    /**
     * Option order fixes the indices selectName returns: 0 image_url, 1 name, 2 intro, and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "image_url", "name",
        "intro"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "imageUrl"
    )
    @Volatile
    private var constructorRef: Constructor<PrivilegeModel>? = null

    override fun fromJson(reader: JsonReader): PrivilegeModel {
        var imageUrl: String? = null
        var name: String? = null
        var intro: String? = null
        // Starts with every bit set; each decoded key clears its bit (1, 2, 4), so a bit still set
        // marks a parameter whose default must be used.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here instead of falling back to the empty
                    // default.
                    imageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "imageUrl",
                        "image_url", reader
                    )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name", "name",
                        reader
                    )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "intro", "intro",
                        reader
                    )
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was read, so the
        // non-null assertions hold. Example: {"name":"A"} leaves mask 0xfffffffd, so the defaults
        // path runs and imageUrl and intro become empty.
        return if (mask == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST") PrivilegeModel(
                imageUrl!!,
                name!!, intro!!
            )
        } else {
            val localConstructor: Constructor<PrivilegeModel> = this.constructorRef ?:
            PrivilegeModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                imageUrl, name, intro, mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PrivilegeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("intro")
        stringAdapter.toJson(writer, value.intro)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${PrivilegeModel::class.java.simpleName})"
    }
}
