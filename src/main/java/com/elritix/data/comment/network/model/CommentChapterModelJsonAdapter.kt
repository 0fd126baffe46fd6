/*
 * Reads and writes CommentChapterModel as JSON for Moshi. fromJson clears one mask bit for each
 * known key it finds. If any of the three keys was missing, it builds the object through the
 * Kotlin defaults constructor, found once by reflection and then cached. toJson always writes all
 * three keys.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentChapterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentChapterModel>() {
    /**
     * Order matters here, because these indices are the when branches 0 to 2 and correspond to the
     * mask bits 1, 2 and 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter_id", "book_id", "chapter_title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<CommentChapterModel>? = null

    override fun fromJson(reader: JsonReader): CommentChapterModel {
        // These are placeholders only; a slot whose key never appears is replaced by its default
        // inside the defaults constructor.
        var id: Int? = 0
        var bookId: Int? = 0
        var title: String? = null
        // A bit still set means that property was absent and takes its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. An explicit null for any of the
            // three keys throws instead of taking the default.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "chapter_id",
                        reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                        "book_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "chapter_title", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -8) {
            // Every property was present, so the primary constructor is enough
            return CommentChapterModel(
                id = id as Int,
                bookId = bookId as Int,
                title = title as String
            )
        } else {
            // Use the synthetic defaults constructor so absent properties get their defaults
            val localConstructor: Constructor<CommentChapterModel> = this.constructorRef
                ?: CommentChapterModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask after the three values tells the constructor which slots to default, and
            // null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                bookId,
                title,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentChapterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * The capacity of 41 equals the length of the text this produces.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CommentChapterModel").append(')')
    }
}
