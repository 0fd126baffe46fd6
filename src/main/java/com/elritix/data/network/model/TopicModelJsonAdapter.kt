/*
 * Converts JSON objects to TopicModel and back, matching the six keys in options. fromJson passes
 * every value through one shared String adapter and clears one bit of mask0 for each key it reads.
 * If all six keys were read, it calls the constructor directly. Otherwise it calls the synthetic
 * defaults constructor, looked up once by reflection and cached in constructorRef, which fills the
 * absent properties with their declared empty-string defaults. toJson writes all six properties
 * under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [TopicModel].
 */
class TopicModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicModel>() {
    /**
     * Filled on the first object that lacks a key; it is volatile so the stored constructor is
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TopicModel>? = null

    /**
     * The index of each key here is also its when branch and its bit in mask0, where index n
     * clears 1 shl n.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "desc",
        "link",
        "image",
        "pop_position"
    )

    /**
     * All six properties use this adapter. A JSON null for any of them throws through
     * Util.unexpectedNull, so null does not fall back to the empty default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun toString(): String = "GeneratedJsonAdapter(TopicModel)"

    override fun fromJson(reader: JsonReader): TopicModel {
        var _id: String? = null
        var _name: String? = null
        var _desc: String? = null
        var _link: String? = null
        var _image: String? = null
        var _popPosition: String? = null
        // One bit per property; a cleared bit means the property was read, a set bit means its default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc", "desc", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "link", "link", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    _image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image", "image", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _popPosition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "popPosition", "pop_position", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // selectName returns -1 for an unknown key and leaves the name unread, so
                    // skipName must come before skipValue; unknown keys are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing six bits from -1 gives -64, and mask0 has that value only when every key
        // appeared. Example: if "link" is missing, bit 0x8 stays set, mask0 is -56, and the else
        // branch supplies the default link.
        if (mask0 == -64) {
            return TopicModel(
                _id as String,
                _name as String,
                _desc as String,
                _link as String,
                _image as String,
                _popPosition as String
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<TopicModel> = this.constructorRef
                ?: TopicModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 tells the synthetic constructor which arguments to replace with their
            // defaults, and the trailing null fills its marker parameter. Null locals for absent
            // keys are replaced there, not stored.
            return localConstructor.newInstance(
                _id, _name, _desc, _link, _image, _popPosition, mask0, null
            )
        }
    }

    /**
     * Throws on a null model, so callers need nullSafe to write nulls. Otherwise it writes all six
     * keys, even when a value equals its empty default.
     */
    override fun toJson(writer: JsonWriter, value_: TopicModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value_.popPosition)
        writer.endObject()
    }
}
