/*
 * Converts JSON objects to and from RecommendBookModel with Moshi, mapping six snake_case keys to
 * properties. Reading walks the object once, keeps each recognised value and clears one bit of a
 * mask per key seen. The mask then picks either the plain constructor, when every key was seen, or
 * a cached reflective constructor that receives the mask. Writing emits all six keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RecommendBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendBookModel>() {
    /**
     * Key order here fixes the index selectName returns in fromJson, from 0 for book_id to 5 for
     * total_pv; each index owns bit 1 shl index in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name",
        "book_intro", "read_book_text", "book_cover", "total_pv")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    /**
     * Set on the first read that lacks a key and reused afterwards; two first calls at once may
     * each do the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendBookModel>? = null

    override fun fromJson(reader: JsonReader): RecommendBookModel {
        reader.beginObject()
        // id starts at 0, not null, because it is passed boxed to a primitive int parameter in the
        // reflective call, which rejects null; the other locals feed reference parameters.
        var id: Int? = 0
        var name: String? = null
        var intro: String? = null
        var readBookText: String? = null
        var cover: ImageModel? = null
        var totalPv: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // A JSON null for a required key raises JsonDataException naming both the
                        // property and the key, so the !! calls below never see null.
                        throw Util.unexpectedNull("id", "book_id", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "book_name", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    intro = stringAdapter.fromJson(reader)
                    if (intro == null) {
                        throw Util.unexpectedNull("intro", "book_intro", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    readBookText = stringAdapter.fromJson(reader)
                    if (readBookText == null) {
                        throw Util.unexpectedNull("readBookText", "read_book_text", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // book_cover is the only key allowed to be null; an explicit null still clears
                    // its bit, so null is passed rather than a default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    totalPv = stringAdapter.fromJson(reader)
                    if (totalPv == null) {
                        throw Util.unexpectedNull("totalPv", "total_pv", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All six fields present: call the primary constructor directly
        return if (mask0 == -64) {
            // -64 has every bit set except the low six (0x3F), which happens only when all six
            // keys were read; a repeated key just overwrites the value and clears the same bit
            // again.
            RecommendBookModel(
                id = id!!,
                name = name!!,
                intro = intro!!,
                readBookText = readBookText!!,
                cover = cover,
                totalPv = totalPv!!
            )
        } else {
            // Example: with only book_cover missing the mask is -64 or 0x10 = -48, so bit 0x10
            // tells this constructor to use its default for cover.
            val localConstructor: Constructor<RecommendBookModel> = constructorRef
                ?: RecommendBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, ImageModel::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            localConstructor.newInstance(
                id,
                name,
                intro,
                readBookText,
                cover,
                totalPv,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("read_book_text")
        stringAdapter.toJson(writer, value_.readBookText)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendBookModel)"
}
