/*
 * Converts BookEndRelationModel to and from a JSON object with eight snake_case keys, using one
 * shared String adapter and one shared Int adapter. fromJson clears one bit of mask0 for each key
 * it reads. If all eight keys were read, it calls the primary constructor. Otherwise it calls
 * Kotlin's default-argument constructor, found by reflection and cached, so each missing property
 * takes its declared default. toJson writes every property back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookEndRelationModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookEndRelationModel>() {
    /**
     * A key's position here is the index selectName returns and also the bit it clears in mask0,
     * in the same order as the data class parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("relation_book_id",
        "deep_link",
        "book_name",
        "book_status",
        "total_pv",
        "source_total_pv",
        "title",
        "copywriting")
    /**
     * This one String adapter serves all six text properties. The "relationBookId" argument only
     * labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "relationBookId")
    /**
     * This adapter is shared by bookStatus and sourceTotalPv.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "bookStatus")

    /**
     * The constructor is cached after the first read that misses a key. A race between threads
     * only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookEndRelationModel>? = null

    override fun fromJson(reader: JsonReader): BookEndRelationModel? {
        var relationBookId: String? = null
        var deepLink: String? = null
        var bookName: String? = null
        // The 0 values are placeholders. When a field's bit stays set, the default-argument
        // constructor ignores the passed value and uses the declared default.
        var bookStatus: Int? = 0
        var totalPv: String? = null
        var sourceTotalPv: Int? = 0
        var title: String? = null
        var copyWriting: String? = null
        // All bits start set, meaning every property begins as "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here through Util.unexpectedNull, which names
                    // both the property and the key. Only an absent key falls back to a default.
                    relationBookId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "relationBookId",
                        "relation_book_id",
                        reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLink",
                        "deep_link",
                        reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
                        "book_name",
                        reader)
                    // The masks step through -2, -3, -5, -9, -17, -33, -65 and -129. Each one
                    // clears a single bit, from 0 to 7.
                    mask0 = mask0 and -5
                }
                3 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookStatus",
                        "book_status",
                        reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPv",
                        "total_pv",
                        reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    sourceTotalPv = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceTotalPv",
                        "source_total_pv",
                        reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title",
                        reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    copyWriting = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copyWriting",
                        "copywriting",
                        reader)
                    mask0 = mask0 and -129
                }
            }
        }
        reader.endObject()
        // every field was read, so the primary constructor needs no defaults
        return if (mask0 == -256) {
            BookEndRelationModel(
                relationBookId = relationBookId as String,
                deepLink = deepLink as String,
                bookName = bookName as String,
                bookStatus = bookStatus!!,
                totalPv = totalPv as String,
                sourceTotalPv = sourceTotalPv!!,
                title = title as String,
                copyWriting = copyWriting as String)
        } else {
            // The eight property types come in declaration order, then Int for the mask, then the
            // marker. If the data class parameters change, this list and the newInstance call must
            // change together.
            val constructorRef = this.constructorRef ?: BookEndRelationModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // For example, JSON that lacks only book_status leaves mask0 at -248, which is -256
            // with bit 3 set. bookStatus then comes out as its default of 1, not the placeholder
            // 0.
            constructorRef.newInstance(relationBookId, deepLink, bookName, bookStatus, totalPv, sourceTotalPv, title, copyWriting, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookEndRelationModel?) {
        if (value == null) {
            // A null top-level value is rejected. Wrapping this adapter with nullSafe() is what
            // allows null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written in declaration order, including values that equal their
        // defaults.
        writer.beginObject()
        writer.name("relation_book_id")
        this.stringAdapter.toJson(writer, value.relationBookId)
        writer.name("deep_link")
        this.stringAdapter.toJson(writer, value.deepLink)
        writer.name("book_name")
        this.stringAdapter.toJson(writer, value.bookName)
        writer.name("book_status")
        this.intAdapter.toJson(writer, value.bookStatus)
        writer.name("total_pv")
        this.stringAdapter.toJson(writer, value.totalPv)
        writer.name("source_total_pv")
        this.intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("copywriting")
        this.stringAdapter.toJson(writer, value.copyWriting)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the result: 21 characters of prefix, 20 for the class name, and
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 42) { append("GeneratedJsonAdapter(").append("BookEndRelationModel").append(')') }
}
