/*
 * Reads and writes NewGenreGroupModel as JSON with the keys "item" and "title". fromJson records
 * in a bit mask which keys arrived. When both are present it calls the constructor directly.
 * Otherwise it passes the mask to the reflected defaults constructor, so each missing property
 * gets its declared default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewGenreGroupModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreGroupModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item", "title")

    /**
     * Built from a parameterized List type, so Moshi provides a list adapter that handles each
     * element as NewGenreItemModel.
     */
    private val listOfNewGenreItemModelAdapter: JsonAdapter<List<NewGenreItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NewGenreItemModel::class.java),
            emptySet(),
            "item"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Looked up on the first read that lacks a key and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<NewGenreGroupModel>? = null

    override fun fromJson(reader: JsonReader): NewGenreGroupModel {
        var item: List<NewGenreItemModel>? = null
        var title: String? = null
        // Bit 0 tracks "item" and bit 1 tracks "title"; clearing both gives 0xFFFFFFFC.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    item = listOfNewGenreItemModelAdapter.fromJson(reader)
                    // An explicit null throws rather than becoming an empty list.
                    if (item == null) {
                        throw Util.unexpectedNull("item", "item", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // Every defaulted field was present, so the primary constructor can be used directly.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // The List cast is unchecked, but item was already checked for null when it was read.
            NewGenreGroupModel(
                item as List<NewGenreItemModel>,
                title as String
            )

        } else {
            // Missing fields fall back to their defaults via the synthetic defaults constructor.
            val localConstructor: Constructor<NewGenreGroupModel> = this.constructorRef
                ?: NewGenreGroupModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, {"title":"Rock"} clears only bit 1, leaving mask0 at 0xFFFFFFFD. item
            // is passed as null, and the set bit 0 makes the constructor use emptyList().
            localConstructor.newInstance(
                item,
                title,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written, even when the list is empty or the title is blank.
     */
    override fun toJson(writer: JsonWriter, value: NewGenreGroupModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        listOfNewGenreItemModelAdapter.toJson(writer, value.item)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact length of the appended text.
        return buildString(40) {
            append("GeneratedJsonAdapter(NewGenreGroupModel)")
        }
    }
}
