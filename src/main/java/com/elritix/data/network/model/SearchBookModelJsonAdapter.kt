/*
 * Converts between SearchBookModel values and JSON objects with fifteen keys, sharing one adapter
 * per value type: Int, String, Float and a nullable ImageModel. fromJson walks the object once,
 * storing each known key into a local and clearing that key's bit in mask0, and it skips unknown
 * keys. When every key was seen it calls the primary constructor. Otherwise it calls a reflective
 * constructor, cached in constructorRef, that puts declared defaults in place of the absent keys.
 * toJson writes all fifteen keys back in the order of options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * SearchBookModel Moshi 反序列化生成类
 */
class SearchBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchBookModel>() {
    /**
     * Position in this list is the index selectName returns, so branch 0 is book_id and branch 14
     * is total_pv; inserting a name shifts every later branch and mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id",
            "section_id",
            "book_name",
            "author_name",
            "book_label",
            "book_intro",
            "book_words",
            "book_status",
            "book_tags",
            "book_addon_icon",
            "class_name",
            "subclass_name",
            "book_cover",
            "book_score",
            "total_pv")

    /**
     * Shared by book_id, section_id, book_words and book_status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    /**
     * Shared by all eight String fields; it is not nullable, so an explicit null for any of them
     * throws in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * The only nullable adapter here, so book_cover is the one key whose JSON null is accepted.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
            moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "bookScore")

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race at worst looks
     * it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<SearchBookModel>? = null

    /**
     * 37 is 21 for the prefix, 15 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SearchBookModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchBookModel {
        var id: Int? = 0
        // Bit n stands for the key at index n of options; a bit still set after the loop means
        // that key was absent and its default must be used.
        var mask0 = -1
        var sectionId: Int? = 0
        // The String locals and cover start as null placeholders; when a key is absent, the
        // constructor's default replaces the null, so no null reaches a non-null property.
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var wordCount: Int? = 0
        var status: Int? = 0
        var tags: String? = null
        var bookTag: String? = null
        var className: String? = null
        var subclassName: String? = null
        var cover: ImageModel? = null
        var bookScore: Float? = 0f
        var totalPv: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "book_id",
                            reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
                            "section_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "book_name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName",
                            "author_name", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                            "book_label", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro",
                            "book_intro", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount",
                            "book_words", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "book_status", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
                            "book_tags", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    bookTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookTag",
                            "book_addon_icon", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                            "class_name", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    subclassName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    // No null check here: an explicit null clears bit 4096 and leaves cover null,
                    // the same value the default gives.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    bookScore = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookScore",
                            "book_score", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPv",
                            "total_pv", reader)
                    mask0 = mask0 and 16384.inv()
                }
                -1 -> {
                    // An unknown name is skipped together with its whole value, so the reader
                    // lands on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32768 is -1 with bits 0 through 14 cleared, which happens only when all fifteen keys
        // were read. If only book_cover is missing, bit 4096 stays set and mask0 is -28672, so
        // control goes to the reflective branch.
        return if (mask0 == -32768) {
            // These casts only drop nullability: every key was present and nulls were rejected
            // above, so each local except cover holds a non-null value.
            @Suppress("UNCHECKED_CAST")
            SearchBookModel(
                    bookId = id as Int,
                    sectionId = sectionId as Int,
                    name = name as String,
                    authorName = authorName as String,
                    label = label as String,
                    intro = intro as String,
                    bookWords = wordCount as Int,
                    bookStatus = status as Int,
                    tags = tags as String,
                    bookTag = bookTag as String,
                    className = className as String,
                    subclassName = subclassName as String,
                    bookCover = cover,
                    bookScore = bookScore as Float,
                    totalPv = totalPv as String
            )
        } else {
            // Argument types follow the fifteen properties in declaration order, then the Int mask
            // and the marker class; this list must stay in step with the data class's parameter
            // list.
            @Suppress("UNCHECKED_CAST")  
            val localConstructor: Constructor<SearchBookModel> = this.constructorRef ?:
                    SearchBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, ImageModel::class.java, Float::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Placeholders for absent keys (0, 0f or null) are passed as they are, and the
            // constructor swaps each one whose mask bit is set for that property's default, for
            // example "0" for total_pv.
            localConstructor.newInstance(
                    id,
                    sectionId,
                    name,
                    authorName,
                    label,
                    intro,
                    wordCount,
                    status,
                    tags,
                    bookTag,
                    className,
                    subclassName,
                    cover,
                    bookScore,
                    totalPv,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, defaults included, so the output always has all
        // fifteen names.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.bookWords)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value_.tags)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value_.bookTag)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.name("book_cover")
        // A null bookCover is handed to the nullable adapter rather than the book_cover name being
        // left out.
        nullableImageModelAdapter.toJson(writer, value_.bookCover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value_.bookScore)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)
        writer.endObject()
    }
}
