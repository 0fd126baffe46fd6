/*
 * Reads and writes MessageDataModel as a JSON object with "type_list" and "list" arrays through
 * Moshi. Each array is handed to a list adapter built for its element type, so element parsing is
 * delegated to the adapters that Moshi supplies for MessageTypeListModel and NewMessageModel.
 * fromJson tracks which keys it saw in a bit mask. When both keys are seen, it calls the primary
 * constructor. Otherwise it calls a reflective constructor that receives the mask so the missing
 * lists take their declared empty defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type_list",
        "list"
    )

    /**
     * A parameterized List type is requested so that Moshi returns an adapter that reads each
     * array element with the element type's own adapter.
     */
    private val listOfMessageTypeListModelAdapter: JsonAdapter<List<MessageTypeListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MessageTypeListModel::class.java
            ), emptySet(), "typeList"
        )

    private val listOfNewMessageModelAdapter: JsonAdapter<List<NewMessageModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NewMessageModel::class.java
            ), emptySet(), "list"
        )

    /**
     * Cached after the first object that lacks a key; Volatile publishes it across threads, and a
     * concurrent first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MessageDataModel>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"MessageDataModel"})"

    override fun fromJson(reader: JsonReader): MessageDataModel {
        reader.beginObject()
        var typeList: List<MessageTypeListModel>? = null
        var list: List<NewMessageModel>? = null
        // Bit 0 stands for "type_list" and bit 1 for "list"; a bit is cleared once its key has
        // been read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the array throws instead of falling back to the empty
                    // default.
                    typeList = listOfMessageTypeListModelAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("typeList", "type_list", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    list = listOfNewMessageModelAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared; if only "list" arrived, the mask is -3, and the
        // reflective path substitutes the empty typeList.
        return if (mask0 == -4) {
            MessageDataModel(
                typeList = typeList as List<MessageTypeListModel>,
                list = list as List<NewMessageModel>
            )
        } else {
            // The signature is two List parameters, the int mask and the marker type, in that
            // order.
            val localConstructor = constructorRef
                ?: MessageDataModel::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                typeList,
                list,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MessageDataModel?) {
        if (value == null) {
            // Null values are rejected; callers needing null support wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type_list")
        listOfMessageTypeListModelAdapter.toJson(writer, value.typeList)
        writer.name("list")
        listOfNewMessageModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
