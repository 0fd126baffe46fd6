/*
 * Converts between JSON and ShieldChapterListModel. Two sub-adapters are built once in the
 * constructor. fromJson maps each key by index to a local that starts at the model's default, and
 * toJson writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShieldChapterListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShieldChapterListModel>() {
    /**
     * Index 0 is book_id and index 1 is chapter_ids, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_ids")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    /**
     * The element type must be the boxed Integer, which Int::class.javaObjectType gives, because a
     * List type argument cannot be primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Int::class.javaObjectType), emptySet(), "chapterIds")

    override fun fromJson(reader: JsonReader): ShieldChapterListModel {
        // Starting at the defaults means an object without chapter_ids, such as {"book_id":3},
        // gives bookId 3 and an empty chapterIds.
        var bookId: Int? = 0
        var chapterIds: List<Int>? = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bookId", "book_id", reader)
                // An empty JSON array yields an empty list; only a null result from the list
                // adapter throws.
                1 -> chapterIds = listOfIntAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("chapterIds", "chapter_ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys are dropped together with their values, so additional fields in
                    // the JSON do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShieldChapterListModel(bookId = bookId ?: throw Util.missingProperty("bookId",
                "book_id", reader), chapterIds = chapterIds ?: throw
                Util.missingProperty("chapterIds", "chapter_ids", reader))
    }

    /**
     * Throws on a null model; wrap this adapter with nullSafe() when nulls are possible.
     */
    override fun toJson(writer: JsonWriter, value: ShieldChapterListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_ids")
        listOfIntAdapter.toJson(writer, value.chapterIds)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 characters for "GeneratedJsonAdapter(", 22 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ShieldChapterListModel").append(')')
        }
}
