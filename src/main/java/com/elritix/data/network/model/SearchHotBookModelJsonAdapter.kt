/*
 * Reads and writes SearchHotBookModel as a JSON object with pos_id, title and books, using Moshi
 * adapters for Int, String and the book list. fromJson tracks the keys it has seen in a mask. It
 * uses the plain constructor only when all three keys appear; otherwise a cached reflective
 * default-argument constructor fills in the absent fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHotBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHotBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pos_id", "title", "books")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "posId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val listOfSearchBookModelAdapter: JsonAdapter<List<SearchBookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SearchBookModel::class.java),
            emptySet(), "books")

    @Volatile
    private var constructorRef: Constructor<SearchHotBookModel>? = null

    override fun fromJson(reader: JsonReader): SearchHotBookModel {
        // posId starts at 0 instead of null. When pos_id is absent, its mask bit stays set, so the
        // constructor uses the declared default and ignores this value.
        var posId: Int? = 0
        var title: String? = null
        var books: List<SearchBookModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the three keys throws instead of falling back to a
                    // default.
                    posId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posId",
                        "pos_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    books = listOfSearchBookModelAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("books", "books", reader)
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
        // 0xfffffff8 means bits 0 to 2 were all cleared. For example, a body with only title
        // yields 0xfffffffd, which takes the reflective path with posId and books set to their
        // defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            SearchHotBookModel(
                posId = posId!!,
                title = title!!,
                books = books!!
            )
        } else {
            // The reflective lookup matches the default-argument constructor signature (Int,
            // String, List, mask, marker), and the result is cached after the first lookup.
            val localConstructor = constructorRef ?:
                SearchHotBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            localConstructor.newInstance(
                posId,
                title,
                books,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all three keys in a fixed order. A null value throws, so callers that need to write
     * nulls must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SearchHotBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("books")
        listOfSearchBookModelAdapter.toJson(writer, value.books)
        writer.endObject()
    }

    /**
     * The capacity 40 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SearchHotBookModel").append(')')
    }
}
