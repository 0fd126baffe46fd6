/*
 * Moshi adapter between JSON objects and WelfareModel, with one adapter each for Int, String and
 * Boolean. fromJson reads keys into locals and clears one mask bit per key seen. Only when all
 * nine bits are cleared does it call the constructor directly; otherwise it calls the reflected
 * Kotlin defaults constructor, cached in constructorRef, with the mask. toJson writes every
 * property under its JSON key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<WelfareModel>() {

    /**
     * The index in this list is the when branch and the mask bit (id is bit 0, fresh_man is bit
     * 8), so keep them in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon", "url", "desc", "image", "start_time", "end_time", "fresh_man")

    /**
     * Shared by id and icon; stringAdapter serves the six text fields and booleanAdapter only
     * freshMan.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "freshMan")

    /**
     * Set on the first parse that misses a key and reused afterwards; volatile so threads see the
     * cached value.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareModel>? = null

    override fun fromJson(reader: JsonReader): WelfareModel? {
        // The Int and Boolean locals start at 0 and false rather than null. When a key is absent
        // they still go to the reflective constructor, whose primitive parameters can't take null,
        // and the mask makes it use the defaults instead.
        var id: Int? = 0
        var title: String? = null
        var icon: Int? = 0
        var url: String? = null
        var desc: String? = null
        var image: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var freshMan: Boolean? = false

        // Each bit still set marks a property absent from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their value, nested objects
            // included.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key replaces the earlier value; clearing a bit that is already
                    // cleared changes nothing.
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    icon = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    // As in every branch, a null throws via Util.unexpectedNull; here the property
                    // name startTime differs from the key start_time, and both go into the
                    // message.
                    startTime = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    endTime = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    freshMan = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("freshMan", "fresh_man", reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared; if only fresh_man is missing, mask is -256,
        // bit 8 stays set, and the reflective path gives freshMan its default false.
        return if (mask == -512) {
            WelfareModel(
                    id!!,
                    title!!,
                    icon!!,
                    url!!,
                    desc!!,
                    image!!,
                    startTime!!,
                    endTime!!,
                    freshMan!!
            )
        } else {
            // The signature is the nine properties in declaration order, then the int mask and the
            // marker type; the trailing null fills the marker slot.
            val localConstructor = constructorRef ?: WelfareModel::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                    id,
                    title,
                    icon,
                    url,
                    desc,
                    image,
                    startTime,
                    endTime,
                    freshMan,
                    mask,
                    null
            )
        }
    }

    /**
     * Nulls are rejected, so wrap with nullSafe() to allow them. Defaults are written like any
     * other value, so reading this output back clears all nine bits and takes the direct
     * constructor path.
     */
    override fun toJson(writer: JsonWriter, value: WelfareModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        intAdapter.toJson(writer, value.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("start_time")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("fresh_man")
        booleanAdapter.toJson(writer, value.freshMan)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WelfareModel)"
    }
}
