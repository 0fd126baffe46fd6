/*
 * Reads and writes DialogEventListModel as a JSON object with the keys name and eventList. Reading
 * clears one mask bit per key seen. If both keys appear, the plain constructor runs. If either is
 * missing, the cached defaults constructor runs and fills the missing value with its empty
 * default. Writing always emits both keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DialogEventListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DialogEventListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "eventList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * Moshi builds a list adapter that reads each element with the adapter it holds for
     * DialogEventModel, so nested objects follow that adapter's rules.
     */
    private val listOfDialogEventModelAdapter: JsonAdapter<List<DialogEventModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DialogEventModel::class.java,
            ),
            emptySet(),
            "eventList",
        )

    @Volatile
    private var constructorRef: Constructor<DialogEventListModel>? = null

    override fun fromJson(reader: JsonReader): DialogEventListModel {
        var name: String? = null
        var eventList: List<DialogEventModel>? = null
        // Bit 1 marks name and bit 2 marks eventList. A key that repeats keeps its last value, and
        // a JSON null throws instead of using the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    eventList = listOfDialogEventModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventList", "eventList", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are clear. An object with only name leaves 0xfffffffe, so
        // eventList falls back to an empty list through the defaults constructor.
        if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DialogEventListModel(
                name = name!!,
                eventList = eventList!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DialogEventListModel> =
                this.constructorRef ?: DialogEventListModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The name or eventList passed here may be null. Its set mask bit makes the
            // constructor use the default instead.
            return localConstructor.newInstance(
                name,
                eventList,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DialogEventListModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("eventList")
        listOfDialogEventModelAdapter.toJson(writer, value_.eventList)
        writer.endObject()
    }

    /**
     * A capacity of 42 matches GeneratedJsonAdapter(DialogEventListModel), which is 21 + 20 + 1
     * characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DialogEventListModel").append(')')
    }
}
