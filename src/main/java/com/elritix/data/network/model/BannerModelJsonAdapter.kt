/*
 * Converts BannerModel to and from JSON, mapping six string fields and the integer book_id through
 * two Moshi adapters. fromJson collects each value in a local variable and clears one mask bit for
 * each key it sees. If all seven keys were present, it calls the constructor directly. Otherwise
 * it invokes the cached default-argument constructor, so missing fields get BannerModel's
 * defaults. toJson writes every field in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BannerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerModel>() {

    /**
     * Cached after the first reflective lookup; volatile so the cached reference is visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<BannerModel>? = null

    /**
     * A key's position in this list is both the index selectName returns and the bit it clears in
     * mask0, so reordering keys means reordering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner_id", "cover", "type", "book_id", "url", "desc", "pop_position")

    /**
     * Used for all six String fields; intAdapter serves only bookId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bannerId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")

    override fun fromJson(reader: JsonReader): BannerModel? {
        var bookId = 0
        // Each bit that is still set marks a property absent from the JSON
        var mask0 = -1
        // Strings start as null; a null that reaches the reflective constructor is replaced by the
        // default, because its mask bit is still set.
        var bannerId: String? = null
        var cover: String? = null
        var type: String? = null
        var url: String? = null
        var desc: String? = null
        var popPosition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any field throws and does not use the default.
                    bannerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerId", "banner_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    popPosition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition", "pop_position", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Skipping both the name and the value keeps an unknown key from breaking the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 means bits 0x1 through 0x40 were all cleared. Example: a banner without url leaves
        // 0x10 set, giving -112 and the reflective path.
        if (mask0 == -128) {
            // Each !! holds because a string's mask bit clears only after a non-null read.
            return BannerModel(
                bannerId = bannerId!!, cover = cover!!, type = type!!,
                bookId = bookId, url = url!!, desc = desc!!, popPosition = popPosition!!
            )
        } else {
            // Missing properties fall back to the model's default values
            val localConstructor = this.constructorRef ?: BannerModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The argument order mirrors the getDeclaredConstructor types: seven fields, the mask,
            // then null for the marker.
            return localConstructor.newInstance(bannerId, cover, type, bookId, url, desc, popPosition, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BannerModel?): Unit {
        // Null input throws; nullSafe() is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner_id")
        stringAdapter.toJson(writer, value_.bannerId)
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value_.popPosition)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerModel)"
}
