/*
 * Maps BookShelfPullDataModel to and from a two-key JSON object, reading is_first_pull as a
 * Boolean and list as a list of AudioBookShelfModel through adapters Moshi supplies. fromJson
 * tracks which keys arrived in two mask bits and falls back to the cached defaults constructor
 * when either key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookShelfPullDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookShelfPullDataModel>() {

    /**
     * Index 0 is is_first_pull and index 1 is list, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_first_pull", "list")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFirstPull")

    private val listOfAudioBookShelfModelAdapter: JsonAdapter<List<AudioBookShelfModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AudioBookShelfModel::class.java),
            emptySet(), "data"
        )

    @Volatile
    private var constructorRef: Constructor<BookShelfPullDataModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookShelfPullDataModel)"

    override fun fromJson(reader: JsonReader): BookShelfPullDataModel {
        // isFirstPull starts false even when the key is missing; the mask, not this value, decides
        // whether the constructor uses the default.
        var isFirstPull = false
        var data: List<AudioBookShelfModel>? = null

        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isFirstPull = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFirstPull", "is_first_pull", reader)
                    mask0 = mask0 and 1.inv()
                }
                // The JSON key list fills the property data, and an explicit null there throws
                // rather than becoming an empty list.
                1 -> {
                    data =
                        listOfAudioBookShelfModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "data_", "list", reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read. Example: a body with
        // only list gives mask0 = -1 & ~2 = -3, so bit 0 stays set and isFirstPull takes its
        // default.
        return if (mask0 == -4) {
            BookShelfPullDataModel(
                isFirstPull,
                data as List<AudioBookShelfModel>
            )
        } else {
            val localConstructor: Constructor<BookShelfPullDataModel> =
                this.constructorRef ?: BookShelfPullDataModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                isFirstPull, data, mask0, null
            )
        }
    }

    /**
     * Throws on a null model; otherwise writes is_first_pull and then list, in that order.
     */
    override fun toJson(writer: JsonWriter, value_: BookShelfPullDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_first_pull")
        booleanAdapter.toJson(writer, value_.isFirstPull)
        writer.name("list")
        listOfAudioBookShelfModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
