/*
 * Converts a BookRecommendModel to and from a JSON object with five keys: one list of
 * BookRecommendItemModel and four strings. fromJson walks the object once. It stores each
 * recognised value and clears that key's bit in a mask. Then it picks a constructor from the mask:
 * the plain one when all five keys arrived, otherwise a reflected defaults constructor cached in
 * constructorRef. toJson writes the five keys back in a fixed order through the same two delegate
 * adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookRecommendModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookRecommendModel>() {

    /**
     * The order of keys here fixes the indices that selectName returns, so each when branch in
     * fromJson must keep the same position as its key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "list", "dedicated_book_title", "freelimit_book_title",
        "ads_freelimit_book_title", "ordinary_book_title"
    )

    /**
     * Built once per adapter from Moshi; it reads and writes the list key and hands each element
     * to the adapter Moshi has for BookRecommendItemModel.
     */
    private val listOfBookRecommendItemModelAdapter: JsonAdapter<List<BookRecommendItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BookRecommendItemModel::class.java
            ), emptySet(), "list"
        )

    /**
     * One adapter serves all four title keys; the field name passed is just that of the first
     * title property.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "dedicatedBookTitle")

    /**
     * Filled by the first parse that lacks a key; Volatile makes the stored constructor visible to
     * other threads, and two threads racing here may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<BookRecommendModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookRecommendModel)"

    override fun fromJson(reader: JsonReader): BookRecommendModel {
        // All bits start set, and bit n is cleared when the key at index n of options is read, so
        // after the loop any bit still set marks a missing key.
        var mask0 = -1

        var list: List<BookRecommendItemModel>? = null
        var dedicatedBookTitle: String? = null
        var freelimitBookTitle: String? = null
        var adsFreelimitBookTitle: String? = null
        var ordinaryBookTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value, and clearing its bit again changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is refused with the exception from
                    // Util.unexpectedNull, which names both the property and the JSON key, instead
                    // of being treated like a missing key.
                    list =
                        listOfBookRecommendItemModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    dedicatedBookTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dedicatedBookTitle",
                            "dedicated_book_title",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    freelimitBookTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "freelimitBookTitle",
                            "freelimit_book_title",
                            reader
                        )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    adsFreelimitBookTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "adsFreelimitBookTitle",
                            "ads_freelimit_book_title",
                            reader
                        )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    ordinaryBookTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "ordinaryBookTitle",
                            "ordinary_book_title",
                            reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing the five low bits of -1 leaves -32, so this branch runs only when every key was
        // present and non-null, and the casts below cannot fail.
        return if (mask0 == -32) {
            BookRecommendModel(
                list = list as List<BookRecommendItemModel>,
                dedicatedBookTitle = dedicatedBookTitle as String,
                freelimitBookTitle = freelimitBookTitle as String,
                adsFreelimitBookTitle = adsFreelimitBookTitle as String,
                ordinaryBookTitle = ordinaryBookTitle as String
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the five values, the mask and a
            // marker; a set bit tells it to ignore the passed value (null here) and use that
            // parameter's default. Example: a body without ordinary_book_title ends with mask0 =
            // -1 & ~15 = -16, whose bit 0x10 is still set.
            val localConstructor: Constructor<BookRecommendModel> =
                this.constructorRef
                    ?: BookRecommendModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // The final null fills the marker slot; only the mask decides which passed values are
            // replaced.
            val instance = localConstructor.newInstance(
                list, dedicatedBookTitle, freelimitBookTitle, adsFreelimitBookTitle, ordinaryBookTitle, mask0, null
            )

            instance
        }
    }

    /**
     * A null model throws, so a nullable slot needs the adapter wrapped with nullSafe; otherwise
     * all five keys are written, even for an empty list.
     */
    override fun toJson(writer: JsonWriter, value_: BookRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("list")
        listOfBookRecommendItemModelAdapter.toJson(writer, value_.list)

        writer.name("dedicated_book_title")
        stringAdapter.toJson(writer, value_.dedicatedBookTitle)

        writer.name("freelimit_book_title")
        stringAdapter.toJson(writer, value_.freelimitBookTitle)

        writer.name("ads_freelimit_book_title")
        stringAdapter.toJson(writer, value_.adsFreelimitBookTitle)

        writer.name("ordinary_book_title")
        stringAdapter.toJson(writer, value_.ordinaryBookTitle)

        writer.endObject()
    }
}
