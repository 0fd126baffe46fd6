/*
 * Maps CloudBookDataModel to a JSON object with is_first_pull and list keys. The list is parsed
 * and written by a Moshi adapter for List<CloudBookModel>, so each element goes through whatever
 * adapter Moshi resolves for CloudBookModel. fromJson marks each key it sees in mask0. It builds
 * the object directly when both keys appear, or through the cached reflective defaults constructor
 * when either is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CloudBookDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudBookDataModel>() {
    @Volatile
    private var constructorRef: Constructor<CloudBookDataModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("is_first_pull", "list")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isFirstPull")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter for
     * CloudBookModel elements rather than an untyped list.
     */
    private val listOfCloudBookModelAdapter: JsonAdapter<List<CloudBookModel>> =
            moshi.adapter<List<CloudBookModel>>(Types.newParameterizedType(List::class.java,
                    CloudBookModel::class.java), emptySet(), "books")

    override fun fromJson(reader: JsonReader): CloudBookDataModel {
        var isFirstPull: Boolean? = false
        // Starts as null; if list is absent, the null goes to the defaults constructor, which
        // replaces it with emptyList because bit 1 stays set.
        var books: List<CloudBookModel>? = null
        // Each cleared bit marks a property read from JSON; the others take their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isFirstPull =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFirstPull",
                                    "is_first_pull", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    books =
                            listOfCloudBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "books", "list", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared; {"list": []} alone gives -3 and falls through, so
        // isFirstPull becomes false.
        if (mask0 == -4) {
            return CloudBookDataModel(isFirstPull = isFirstPull as Boolean,
                    books = books as List<CloudBookModel>)
        } else {
            // Some properties are missing, so the defaults constructor fills them in.
            val localConstructor: Constructor<CloudBookDataModel> = this.constructorRef
                    ?: CloudBookDataModel::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The argument order must match the constructor types looked up above: Boolean, List,
            // the Int mask, then the marker.
            return localConstructor.newInstance(isFirstPull, books, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CloudBookDataModel?) {
        // A null model throws; nullSafe() is needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_first_pull")
        booleanAdapter.toJson(writer, value.isFirstPull)
        writer.name("list")
        listOfCloudBookModelAdapter.toJson(writer, value.books)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloudBookDataModel)"
}
