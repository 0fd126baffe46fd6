/*
 * Converts SameAuthorBooksModel to and from JSON with Moshi's streaming API. fromJson accepts keys
 * in any order and skips unknown ones. It records in a bit mask which defaulted properties were
 * read, and a missing author throws on either construction path. When every defaulted key was
 * present the public constructor is used; otherwise it uses the synthetic defaults constructor,
 * found by reflection and cached in constructorRef. toJson always writes all four keys in a fixed
 * order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SameAuthorBooksModelJsonAdapter(moshi: Moshi) : JsonAdapter<SameAuthorBooksModel>() {
    /**
     * Option indices 0 to 3 match the when branches in fromJson, so reordering these names means
     * reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author", "books", "books_total",
            "app_link")
    private val authorModelAdapter: JsonAdapter<AuthorModel> = moshi.adapter(AuthorModel::class.java,
             emptySet(), "author")
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "total")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "link")

    @Volatile
    private var constructorRef: Constructor<SameAuthorBooksModel>? = null

    override fun fromJson(reader: JsonReader): SameAuthorBooksModel {
        reader.beginObject()
        var author: AuthorModel? = null
        var books: List<BookModel>? = null
        // This starts at 0 only so that it has a value; if books_total is absent, bit 2 stays set
        // and the defaults constructor uses the declared default instead.
        var total = 0
        var link: String? = null
        // Bit i stands for the i-th constructor parameter, and a set bit requests that parameter's
        // default. Bit 0 (author) is never cleared because author has no default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
		    // There is no mask update here because author is required and has no default bit to
		    // clear.
		    author = authorModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
		}
                1 -> {
		    books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("books", "books", reader)
		    // Each defaulted key that is read clears its own bit: books clears bit 1 (and -3),
		    // books_total bit 2 (and -5), app_link bit 3 (and -9).
		    mask0 = mask0 and -3
		}
                2 -> {
		    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "books_total", reader)
		    mask0 = mask0 and -5
		}
                3 -> {
		    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "app_link", reader)
		    mask0 = mask0 and -9
		}
                -1 -> {
		    // Unknown name, skip it.
		    reader.skipName()
		    reader.skipValue()
		}
            }
        }
        reader.endObject()
        // -15 is -1 with bits 1, 2 and 3 cleared (2+4+8 = 14), meaning all defaulted keys were
        // read; missing only app_link leaves -7, which takes the defaults path.
        return if (mask0 == -15) {
            SameAuthorBooksModel(author ?: throw Util.missingProperty("author", "author", reader),
                    books as List<BookModel>, total, link as String)
        } else {
            // A defaulted value is missing, so the synthetic defaults constructor fills it in.
            val localConstructor: Constructor<SameAuthorBooksModel> = constructorRef
                    ?: SameAuthorBooksModel::class.java.getDeclaredConstructor(
                        AuthorModel::class.java,
                        List::class.java,
                        Integer.TYPE,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            // The value after link is the mask and the trailing null fills the marker parameter;
            // books or link are null here only when their bits are still set, so they are replaced
            // by defaults.
            localConstructor.newInstance(
                    author ?: throw Util.missingProperty("author", "author", reader),
                    books,
                    total,
                    link,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SameAuthorBooksModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including defaulted ones, so the output always contains all
        // four keys.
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

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SameAuthorBooksModel").append(')') }
}
