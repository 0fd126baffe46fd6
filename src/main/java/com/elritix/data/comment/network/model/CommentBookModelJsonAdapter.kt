/*
 * Reads and writes CommentBookModel as JSON for Moshi. fromJson matches keys against a fixed
 * option list and records the properties it saw in a bit mask. If every key was present it uses
 * the primary constructor; otherwise it uses the Kotlin defaults constructor, which it looks up
 * once by reflection and caches. toJson writes all six keys in a fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class CommentBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentBookModel>() {
    /**
     * Key positions here are the indices that selectName returns, so the when branches 0 to 5
     * depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "book_name",
            "book_status", "class_name", "book_words", "book_cover")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    private val nullableImageModelAdapter:
            JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    /**
     * This is looked up only for the first input that lacks a key. Two threads racing may both
     * look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<CommentBookModel>? = null

    override fun fromJson(reader: JsonReader): CommentBookModel {
        // These starting values are only placeholders. A key that never appears keeps its bit set,
        // and the defaults constructor then ignores the value passed for that slot.
        var bookId: Int? = 0
        var bookName: String? = null
        var bookStatus: Int? = 0
        var className: String? = null
        var bookWords: Int? = 0
        var cover: ImageModel? = null
        // A bit still set means that property was absent and takes its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for unknown keys, which are skipped along with their values. A
            // repeated key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property throws instead of falling back
                    // to the default; only book_cover accepts null.
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                        "book_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
                        "book_name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookStatus",
                        "book_status", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                        "class_name", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    bookWords = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookWords",
                        "book_words", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -64) {
            // Every property was present, so the primary constructor is enough
            return CommentBookModel(
                bookId = bookId as Int,
                bookName = bookName as String,
                bookStatus = bookStatus as Int,
                className = className as String,
                bookWords = bookWords as Int,
                cover = cover
            )
        } else {
            // Use the synthetic defaults constructor so absent properties get their defaults
            val localConstructor: Constructor<CommentBookModel> = this.constructorRef
                ?: CommentBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, ImageModel::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which slots to replace with defaults, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                bookId,
                bookName,
                bookStatus,
                className,
                bookWords,
                cover,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds its default value. cover goes through the
        // nullable adapter, so a null cover is passed on as null.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.bookWords)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.endObject()
    }

    /**
     * The capacity of 38 equals the length of the text this produces.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentBookModel").append(')')
    }
}
