/*
 * Converts DiscoverChannelListModel to and from a JSON object with a single list key, delegating
 * each element to the adapter Moshi finds for DiscoverChannelModel. fromJson tracks in bit 0 of a
 * mask whether list was read. If it was read, the plain constructor is used; if not, the cached
 * Kotlin defaults constructor gets the still-set bit and supplies the empty-list default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscoverChannelListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscoverChannelListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfDiscoverChannelModelAdapter: JsonAdapter<List<DiscoverChannelModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DiscoverChannelModel::class.java
            ),
            emptySet(), "list"
        )

    @Volatile
    private var constructorRef: Constructor<DiscoverChannelListModel>? = null

    override fun fromJson(reader: JsonReader): DiscoverChannelListModel {
        var list: List<DiscoverChannelModel>? = null
        // Only bit 0 matters here; it is cleared when list is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfDiscoverChannelModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means list was read and is non-null, so the non-null assertion below cannot
        // fail.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are aligned with the constructor parameters
            DiscoverChannelListModel(
                list!!
            )
        } else {
            // Reached when list is absent, for example {}. Then list is null and the mask is -1,
            // so the defaults constructor replaces the null with an empty list.
            val localConstructor: Constructor<DiscoverChannelListModel> =
                this.constructorRef ?: DiscoverChannelListModel::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(list, mask, null)
        }
    }

    /**
     * Throws for null input, and always writes the list key even when the list is empty.
     */
    override fun toJson(writer: JsonWriter, value_: DiscoverChannelListModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("list")
        listOfDiscoverChannelModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    /**
     * 46 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DiscoverChannelListModel").append(')')
    }
}
