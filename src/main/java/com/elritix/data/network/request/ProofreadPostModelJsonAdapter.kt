/*
 * Reads and writes ProofreadPostModel as a JSON object with five snake_case keys mapped to its
 * properties. fromJson starts each field at the same zero or empty default as the class,
 * overwrites it for each key it finds and skips unknown keys, so a partial object still parses.
 * toJson writes all five keys in a fixed order through one shared Int adapter and one shared
 * String adapter.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProofreadPostModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProofreadPostModel>() {

    /**
     * The index of each name here is the branch number used in fromJson, so reordering this list
     * without reordering the branches would assign values to the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "book_id",
        "chapter_id",
        "what_paragraph",
        "chapter_error_content",
        "chapter_content"
    )

    /**
     * This one adapter serves bookId, chapterId and indexOfParagraph.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): ProofreadPostModel {
        // These defaults match the class, so a missing key is not an error: {"book_id":5} yields
        // chapterId 0, indexOfParagraph 0 and empty strings.
        var bookId = 0
        var chapterId = 0
        var indexOfParagraph = 0
        var content = ""
        var proofreadContent = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds JSON null throws instead of keeping the
                    // default, so absent and null are handled differently.
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookId", "book_id", reader
                    )
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterId", "chapter_id", reader
                    )
                }
                2 -> {
                    indexOfParagraph = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "indexOfParagraph", "what_paragraph", reader
                    )
                }
                3 -> {
                    // The key chapter_error_content fills content and chapter_content fills
                    // proofreadContent, so the JSON names do not follow the Kotlin names.
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content", "chapter_error_content", reader
                    )
                }
                4 -> {
                    proofreadContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "proofreadContent", "chapter_content", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional arguments, so this order must match the parameter order of the
        // ProofreadPostModel constructor.
        return ProofreadPostModel(bookId, chapterId, indexOfParagraph, content, proofreadContent)
    }

    override fun toJson(writer: JsonWriter, value_: ProofreadPostModel?) {
        // A null model is rejected; wrap this adapter with nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("what_paragraph")
        intAdapter.toJson(writer, value_.indexOfParagraph)
        writer.name("chapter_error_content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value_.proofreadContent)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProofreadPostModel)"
    }
}
