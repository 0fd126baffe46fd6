/*
 * Turns JSON objects with the keys author, books, books_total and app_link into
 * SameAuthorBooksModel and back, handing the nested author and each book to the adapters Moshi
 * resolves for AuthorModel and BookModel. fromJson clears one mask bit for each key it reads. It
 * then builds through the primary constructor when all four keys appear, or through a cached
 * reflective default constructor when any is missing. Because every property has a default, an
 * empty JSON object decodes to AuthorModel(), no books, 0 and an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SameAuthorBooksModelJsonAdapter(moshi: Moshi) : JsonAdapter<SameAuthorBooksModel>() {
    /**
     * Two JSON names differ from the property names: books_total fills total and app_link fills
     * link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "author",
        "books",
        "books_total",
        "app_link"
    )
    private val authorModelAdapter: JsonAdapter<AuthorModel> = moshi.adapter(
        AuthorModel::class.java,
        emptySet(), "author")
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BookModel::class.java),
        emptySet(), "books")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "total")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "link")
    @Volatile
    private var constructorRef: Constructor<SameAuthorBooksModel>? = null

    override fun fromJson(reader: JsonReader): SameAuthorBooksModel {
        // The nulls and the 0 for total only mark unread slots; they reach the object only through
        // the synthetic constructor, which replaces any slot whose mask bit is set.
        var author: AuthorModel? = null
        var books: List<BookModel>? = null
        var total: Int? = 0
        var link: String? = null
        // Each property read from JSON clears its bit in the mask.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null author throws; only a missing key yields the AuthorModel()
                    // default.
                    author = authorModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
                            "author", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("books",
                            "books", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "books_total", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
                            "app_link", reader)
                    mask = mask and (8.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all cleared. A response missing only app_link ends with the
        // mask at -8, since bit 3 stays set, so link becomes the empty string.
        return if (mask == -16) {
            SameAuthorBooksModel(
                author!!,
                books!!,
                total!!,
                link!!
            )
        } else {
            // Missing properties fall back to the synthetic constructor that applies defaults.
            val localConstructor = constructorRef
            // The trailing Int takes the mask, and the DEFAULT_CONSTRUCTOR_MARKER type sets this
            // constructor apart from the primary one.
            val constructor: Constructor<SameAuthorBooksModel> = localConstructor ?:
                    SameAuthorBooksModel::class.java.getDeclaredConstructor(
                        AuthorModel::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
            constructorRef = constructor
            constructor.newInstance(
                author,
                books,
                total,
                link,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SameAuthorBooksModel?) {
        // Null input throws; wrapping this adapter with nullSafe() lets a null be written as JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        authorModelAdapter.toJson(writer, value.author)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value.books)
        writer.name("books_total")
        intAdapter.toJson(writer, value.total)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    /**
     * 42 is 21 characters for the prefix, plus 20 for the class name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("SameAuthorBooksModel").append(')')
        }
}
