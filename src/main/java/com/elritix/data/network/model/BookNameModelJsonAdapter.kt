/*
 * Reads and writes BookNameModel as a JSON object with the single key book_name, passing the value
 * through a String adapter taken from the supplied Moshi instance. fromJson records in a bitmask
 * whether book_name was seen. It then builds the model either directly or through a cached
 * reflective constructor that lets the model's default apply. toJson always writes the one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookNameModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookNameModel>() {
    /**
     * selectName returns 0 for book_name and -1 for any other key, so the when branches in
     * fromJson follow this list's order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookName")

    @Volatile
    private var constructorRef: Constructor<BookNameModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BookNameModel").append(')') }

    override fun fromJson(reader: JsonReader): BookNameModel {
        var bookName: String? = null
        // All bits start set. Clearing bit 0 records that book_name was read, and a bit left set
        // tells the default-argument constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // bookName
                    bookName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, meaning a non-null book_name was read, so the
        // plain constructor can be called and bookName!! cannot fail.
        return if (mask0 == 0xfffffffe.toInt()) {
            BookNameModel(
                bookName = bookName!!
            )
        } else {
            // If book_name is absent, this runs with mask0 still -1 and bookName null. The Kotlin
            // default-argument constructor taking (String, int mask, marker) is looked up once and
            // kept in constructorRef.
            val localConstructor: Constructor<BookNameModel> = this.constructorRef ?:
                    BookNameModel::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it }
            localConstructor.newInstance(
                bookName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.endObject()
    }
}
