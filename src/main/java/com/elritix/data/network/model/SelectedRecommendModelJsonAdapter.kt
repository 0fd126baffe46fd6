/*
 * Converts between JSON and SelectedRecommendModel for Moshi, with the key "recs" mapped to the
 * recommends property. fromJson records which of the four keys it saw in mask0. With all four
 * present it calls the constructor directly; otherwise it calls the default-argument constructor
 * reflectively so missing keys take the model's defaults of 0, "" and empty lists. The two list
 * adapters hand each element to the adapters Moshi resolves for SelectedModel and BookModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SelectedRecommendModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectedRecommendModel>() {

    /**
     * The index of each name is both the branch number in fromJson and the mask bit (1 shl index)
     * cleared for that key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "books", "recs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * Built from a parameterized List<SelectedModel> type, so each element goes through
     * SelectedModel's own adapter.
     */
    private val listOfSelectedModelAdapter: JsonAdapter<List<SelectedModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SelectedModel::class.java),
            emptySet(), "books"
        )

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookModel::class.java),
            emptySet(), "recommends"
        )

    @Volatile
    private var constructorRef: Constructor<SelectedRecommendModel>? = null

    override fun fromJson(reader: JsonReader): SelectedRecommendModel {
        // Starts at 0 so the reflective call gets a non-null int even when "type" is missing. The
        // constructor then ignores it because bit 1 stays set.
        var type: Int? = 0
        var name: String? = null
        var books: List<SelectedModel>? = null
        var recommends: List<BookModel>? = null
        // Bit i set means options index i was not seen; four fields use the low four bits.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping name and value together lets unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { // type: Int
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader,
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> { // name: String
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader,
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> { // books: List<SelectedModel>
                    // A JSON null here throws instead of falling back to the empty-list default.
                    // Only a missing key gets the default.
                    books = listOfSelectedModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "books", "books", reader,
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> { // recs: List<BookModel>
                    recommends = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recommends", "recs", reader,
                    )
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // every one of the 4 fields was read
        if (mask0 == -16) {
            return SelectedRecommendModel(
                type = type!!,
                name = name as String,
                books = books as List<SelectedModel>,
                recommends = recommends as List<BookModel>
            )
        } else {
            // Example: {"name":"x"} leaves mask0 = -1 and ~2 = -3, so the synthetic constructor
            // uses type 0, an empty books list and an empty recommends list.
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // Int, String and two raw List parameters in declaration order, then the Int mask
                // and the marker type; this must match the model's default-argument constructor.
                constructor = SelectedRecommendModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }

            // The final null fills the marker parameter.
            return constructor.newInstance(
                type,
                name,
                books,
                recommends,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the keys type, name, books and recs in that order; a null model throws, so callers
     * needing null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SelectedRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")

        // run only groups the calls and executes them immediately: the type value is written, then
        // the key "name" for the next line's value.
        run {
            intAdapter.toJson(writer, value.type)
            writer.name("name")
        }
        stringAdapter.toJson(writer, value.name)
        writer.name("books")
        listOfSelectedModelAdapter.toJson(writer, value.books)
        writer.name("recs")
        listOfBookModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }

    /**
     * 44 equals 20 characters for GeneratedJsonAdapter, 22 for SelectedRecommendModel and 2 for
     * the parentheses.
     */
    override fun toString(): String {
        return StringBuilder(44)
            .append("GeneratedJsonAdapter").append('(').append("SelectedRecommendModel")
            .append(')')
            .toString()
    }
}
