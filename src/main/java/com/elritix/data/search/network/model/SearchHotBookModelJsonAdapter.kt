/*
 * Converts SearchHotBookModel to and from a JSON object keyed pos_id, title and books, with each
 * value handled by an adapter that the given Moshi supplies. fromJson records each key it reads by
 * clearing a bit in a mask. If any key is absent, it builds the object through Kotlin's
 * default-argument constructor, so the class's own defaults fill the gaps. toJson always writes
 * all three keys.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SearchHotBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHotBookModel>() {
    /**
     * The string order fixes the indexes that selectName returns (0 pos_id, 1 title, 2 books), so
     * it must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pos_id", "title", "books")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "posId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val listOfSearchBookModelAdapter: JsonAdapter<List<SearchBookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SearchBookModel::class.java),
                    emptySet(), "books")

    @Volatile
    private var constructorRef: Constructor<SearchHotBookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchHotBookModel)"

    override fun fromJson(reader: JsonReader): SearchHotBookModel {
        // Every bit starts at 1, and reading a key clears its bit: bit 0 pos_id, bit 1 title, bit
        // 2 books.
        var mask0 = -1
        // Starts at 0 rather than null because newInstance cannot unbox null into the int
        // parameter when pos_id is absent.
        var posId: Int? = 0
        var title: String? = null
        var books: List<SearchBookModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    posId = intAdapter.fromJson(reader)
                    // An explicit JSON null throws here and does not fall back to a default.
                    if (posId == null) {
                        throw Util.unexpectedNull("posId", "pos_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    books = listOfSearchBookModelAdapter.fromJson(reader)
                    if (books == null) {
                        throw Util.unexpectedNull("books", "books", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Matches only when all three bits are cleared. For example, a body with title and books
        // but no pos_id leaves 0xfffffff9, so posId takes the class default.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters present.
            SearchHotBookModel(
                posId = posId!!,
                title = title!!,
                books = books!!
            )
        } else {
            val localConstructor: Constructor<SearchHotBookModel> =
                this.constructorRef ?:
                        SearchHotBookModel::class.java.getDeclaredConstructor(Int::class.java,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the three values, then the mask that names which ones to default, then null
            // for the marker parameter.
            localConstructor.newInstance(posId, title, books, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchHotBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("books")
        listOfSearchBookModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }
}
