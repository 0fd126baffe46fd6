/*
 * Converts ActAllListModel to and from a JSON object with data and next_id keys. The event list is
 * decoded by a list adapter for ActAllModel, and next_id by the Int adapter. A bit mask records
 * which keys appeared. A full set goes straight to the constructor, and a partial set goes through
 * the reflective default-argument constructor so absent fields get their defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ActAllListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActAllListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data",
        "next_id")

    private val listOfActAllModelAdapter: JsonAdapter<List<ActAllModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ActAllModel::class.java),
        emptySet(),
        "list")

    /**
     * Passed the property name nextId; Moshi uses that name only in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "nextId")

    @Volatile
    private var constructorRef: Constructor<ActAllListModel>? = null

    override fun fromJson(reader: JsonReader): ActAllListModel {
        var listValue: List<ActAllModel>? = null
        var nextIdValue: Int? = 0
        // Bit 0 stands for data and bit 1 for next_id; clearing a bit marks that key as read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for data throws instead of defaulting to an empty list.
                    listValue = listOfActAllModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "data",
                        reader)

                    mask = mask and 1.inv()
                }

                1 -> {
                    nextIdValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextId",
                        "next_id",
                        reader)

                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. For input with only next_id, mask = -1 & ~2 = -3, so the
        // reflective path runs and the list defaults to empty.
        return if (mask == -4) {
            ActAllListModel(listValue!!, nextIdValue!!)
        } else {
            val constructor = constructorRef ?: ActAllListModel::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java)

            // Storing the constructor avoids repeating the reflective lookup on later parses.
            constructorRef = constructor
            constructor.newInstance(listValue, nextIdValue, mask, null)
        }
    }

    /**
     * A null model is rejected; nullSafe() is needed to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ActAllListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("data")
            listOfActAllModelAdapter.toJson(writer, value.list)
            writer.name("next_id")
            intAdapter.toJson(writer, value.nextId)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ActAllListModel)"
    }
}
