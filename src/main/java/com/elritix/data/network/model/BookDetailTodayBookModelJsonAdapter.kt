/*
 * Converts BookDetailTodayBookModel to and from a JSON object with the keys "list" and "pos_id",
 * and hands each value to a nested Moshi adapter. fromJson records in a bitmask which keys
 * appeared. If both keys appeared, it calls the primary constructor. Otherwise it uses Kotlin's
 * default-argument constructor, found by reflection and cached, so that missing properties get
 * their declared defaults. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookDetailTodayBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookDetailTodayBookModel>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "pos_id")
    private val listOfBookListModelAdapter: JsonAdapter<List<BookListModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookListModel::class.java),
            emptySet(), "list")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "posId")

    @Volatile
    private var constructorRef: Constructor<BookDetailTodayBookModel>? = null

    override fun fromJson(reader: JsonReader): BookDetailTodayBookModel? {
        var list: List<BookListModel>? = null
        var posId: Int? = 0
        // A set bit i means parameter i was not read and should take its default. Starting at -1
        // sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfBookListModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list",
                        reader)
                    // -2 clears bit 0, and -3 below clears bit 1. When both keys are seen, the
                    // mask ends at -4.
                    mask0 = mask0 and -2
                }
                1 -> {
                    posId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "posId",
                        "pos_id",
                        reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // every field was read, so the primary constructor needs no defaults
        return if (mask0 == -4) {
            BookDetailTodayBookModel(
                list = list as List<BookListModel>,
                posId = posId!!)
        } else {
            // The parameter types match the synthetic constructor: the properties in order, then
            // the int mask, then the marker, which is passed as null. For example, if only pos_id
            // is present, mask0 is -3, bit 0 stays set, and list takes its default.
            val constructorRef = this.constructorRef ?: BookDetailTodayBookModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            constructorRef.newInstance(list, posId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookDetailTodayBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        this.listOfBookListModelAdapter.toJson(writer, value.list)
        writer.name("pos_id")
        this.intAdapter.toJson(writer, value.posId)
        writer.endObject()
    }

    /**
     * 46 is the exact length of the result: 21 characters of prefix, 24 for the class name, and
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 46) { append("GeneratedJsonAdapter(").append("BookDetailTodayBookModel").append(')') }
}
