/*
 * Converts between JSON objects and ThemeConfigModel values, reading the five keys in any order
 * and skipping unknown ones. fromJson records which keys it saw in a bit mask. When all five
 * appear it calls the primary constructor directly. Otherwise it calls Kotlin's default-argument
 * constructor, found by reflection and cached, so missing keys take the model's declared defaults.
 * toJson always writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThemeConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeConfigModel>() {

    /**
     * Index positions here match both the when branches and the mask bits, so title is bit 0 and
     * image_url is bit 4.
     */
    private val options =
        JsonReader.Options.of("title", "background_type", "start_time", "end_time", "image_url")

    /**
     * Filled by the first reflective lookup, and Volatile makes the stored constructor visible to
     * other threads; two threads racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ThemeConfigModel>? = null
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): ThemeConfigModel {
        var title: String? = null
        // These starting values stand only while a key is unseen: its mask bit stays set, and the
        // default-argument constructor then substitutes the declared default for that argument.
        var type: Int? = 0
        var startTime: Long? = 0
        var endTime: Long? = 0
        var image: String? = null

        // Each property read clears its bit; -32 means every property was present
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    // Example: reading only title and image_url gives -1 and ~1 and ~16 = -18,
                    // which leaves bits 1 to 3 set, so type, startTime and endTime take their
                    // defaults.
                    mask1 = mask1 and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "background_type", reader)
                    mask1 = mask1 and 2.inv()
                }
                2 -> {
                    startTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask1 = mask1 and 4.inv()
                }
                3 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask1 = mask1 and 8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image_url", reader)
                    mask1 = mask1 and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With every bit clear, each variable holds a value read from the JSON, so the casts
        // succeed and no reflection is needed.
        return if (mask1 == -32) {
            ThemeConfigModel(
                title as String,
                type as Int,
                startTime as Long,
                endTime as Long,
                image as String
            )
        } else {
            // The lookup signature is the five property types, then the Int mask, then the marker
            // type that Kotlin adds to default-argument constructors.
            val constructorRef = this.constructorRef
                ?: ThemeConfigModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask1 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            constructorRef.newInstance(
                title,
                type,
                startTime,
                endTime,
                image,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ThemeConfigModel?) {
        // A null model is refused, so nullable values must go through nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("background_type")
        intAdapter.toJson(writer, value_.type)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ThemeConfigModel").append(')')
        }
    }
}
