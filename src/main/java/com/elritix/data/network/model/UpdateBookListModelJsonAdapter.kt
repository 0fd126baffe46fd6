package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class is automatically generated
 *
 * Please do not edit it.
 */
class UpdateBookListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateBookListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter<List<BookModel>>(Types.newParameterizedType(List::class.java, BookModel::class.java),
        emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<UpdateBookListModel>? = null

    override fun fromJson(reader: JsonReader): UpdateBookListModel {
        var title: String? = null
        var list: List<BookModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    list = listOfBookModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        if (mask0 == -4) {
            // All parameters with defaults are set, invoke the constructor directly
            return UpdateBookListModel(
                title = title as String,
                list = list as List<BookModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UpdateBookListModel> =
                this.constructorRef ?:
                UpdateBookListModel::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                title,
                list,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UpdateBookListModel?
    ) {
        value ?:
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("list")
        listOfBookModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UpdateBookListModel").append(')')
    }
}
