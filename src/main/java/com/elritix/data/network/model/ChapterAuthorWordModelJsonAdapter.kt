/*
 * Serialises ChapterAuthorWordModel, renaming the id and chapter_note keys to and from the
 * chapterId and authorWord properties. fromJson reads keys in any order, skips unknown ones and
 * clears one mask bit per key read. A complete object goes straight to the constructor; an
 * incomplete one goes to a reflected defaults constructor cached in constructorRef. toJson writes
 * the four keys back in the order of options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterAuthorWordModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterAuthorWordModel>() {

    /**
     * Index order here is the bit order of the mask: id is bit 0 and chapter_note is bit 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "author_name", "author_avatar", "chapter_note")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "chapterId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "authorName")

    /**
     * Looked up only when some key was missing, then reused by every later call.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterAuthorWordModel>? = null

    /**
     * 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChapterAuthorWordModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ChapterAuthorWordModel {
        var chapterId = 0
        var authorName: String? = null
        var authorAvatar: String? = null
        var authorWord: String? = null
        // All bits start set; a bit still set after the loop marks a key absent from the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterId", "id", reader,
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorName", "author_name", reader,
                    )
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    authorAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorAvatar", "author_avatar", reader,
                    )
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    authorWord = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorWord", "chapter_note", reader,
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key, even
                    // after a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All four low bits cleared means every key was read, so none of the string locals is
        // null.
        if (mask == 0xFFFFFFF0.toInt()) {
            return ChapterAuthorWordModel(
                chapterId,
                authorName as String,
                authorAvatar as String,
                authorWord as String,
            )
        }

        val constructor = constructorRef ?: ChapterAuthorWordModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Missing strings are passed as null, and their set bits make the constructor use
        // defaults. With author_avatar and chapter_note absent, bits 2 and 3 remain and mask is
        // 0xFFFFFFFC.
        return constructor.newInstance(
            chapterId,
            authorName,
            authorAvatar,
            authorWord,
            mask,
            null,
        )
    }

    /**
     * Null input throws; nullable values need nullSafe(). Default values are written out as well.
     */
    override fun toJson(writer: JsonWriter, value: ChapterAuthorWordModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.chapterId)

        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)

        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)

        writer.name("chapter_note")
        stringAdapter.toJson(writer, value.authorWord)

        writer.endObject()
    }
}
