/*
 * Reads and writes the splash JSON object for SplashModel with Moshi, mapping snake_case keys such
 * as book_id and start_time onto the model's constructor parameters. fromJson walks the object
 * once. It matches each key against the options table, decodes the value with one of three shared
 * type adapters and clears one bit in mask0 per key seen. When the object ends, the mask decides
 * between calling the constructor directly and calling the defaults constructor through
 * reflection, whose lookup is cached in constructorRef. toJson writes all eight fields back in a
 * fixed order under the same JSON keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SplashModelJsonAdapter(moshi: Moshi) : JsonAdapter<SplashModel>() {

    /**
     * Order matters: selectName returns the index into this list, and each index owns the mask bit
     * of the same position, so title is bit 0 and image is bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "type",
            "book_id",
            "url",
            "desc",
            "start_time",
            "end_time",
            "image"
    )

    /**
     * One String adapter serves all five string fields; likewise the Int and Long adapters below
     * serve book_id and both times.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "bookId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "startTime")
    
    /**
     * Filled on the first fromJson that lacks a key; two threads may both look it up, and each
     * stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SplashModel>? = null
    
    override fun fromJson(reader: JsonReader): SplashModel? {
        var title: String? = null
        var type: String? = null
        // Primitive slots start at 0 rather than null because newInstance cannot unbox null into
        // an int or long parameter, so the reflective call still gets a value when book_id is
        // absent.
        var bookId: Int? = 0
        var url: String? = null
        var desc: String? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var image: String? = null
        // Starts with all bits set; each key read clears its bit, and a repeated key keeps the
        // later value while its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, naming both the property and the JSON
                    // key, rather than falling back to a default.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                            "book_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                            "desc", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "startTime", "start_time", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                            "end_time", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "image", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when all eight low bits are cleared, that is, every key appeared. Example: an
        // object with just title and url leaves mask0 at 0xfffffff6, so the reflective branch
        // runs.
        return if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SplashModel(
                    title = title as String,
                    type = type as String,
                    bookId = bookId!!,
                    url = url as String,
                    desc = desc as String,
                    startTime = startTime!!,
                    endTime = endTime!!,
                    image = image as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            val localConstructor: Constructor<SplashModel> = this.constructorRef ?:
                SplashModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Passes mask0 so parameters whose bit is still set take their Kotlin defaults; the
            // trailing null fills the marker parameter that identifies this synthetic constructor.
            localConstructor.newInstance(
                title,
                    type,
                    bookId,
                    url,
                    desc,
                    startTime,
                    endTime,
                    image,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null model throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SplashModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the text built here.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter").append('(').append("SplashModel").append(')') }
}
