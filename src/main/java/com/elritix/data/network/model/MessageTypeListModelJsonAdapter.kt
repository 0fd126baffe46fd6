/*
 * Converts a message-type JSON object to and from MessageTypeListModel, where the JSON keys differ
 * from the property names. fromJson reads keys in any order and stores each value in a local
 * variable. It also clears one bit per key it has seen. At the end it either calls the constructor
 * directly or calls the synthetic defaults constructor through reflection. That constructor is
 * looked up once and cached in constructorRef. toJson writes the same five keys back in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [MessageTypeListModel].
 * This adapter is not Kotlin reflection-dependent.
 */
internal class MessageTypeListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageTypeListModel>() {

    /**
     * The index of each name selects the branch in fromJson. "type" (0) fills id, "name" (1) fills
     * title and "checked" (4) fills platform.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "name", "show", "unread_num", "checked"
    )

    /**
     * This one Int adapter serves id, unreadNum and platform.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "show"
    )

    /**
     * The cache is filled the first time a reflective construction is needed. Volatile makes a
     * stored reference visible to other threads, though two threads may both perform the lookup
     * once.
     */
    @Volatile
    private var constructorRef: Constructor<MessageTypeListModel>? = null
    /**
     * A capacity of 42 is the exact length of "GeneratedJsonAdapter(MessageTypeListModel)": 21 +
     * 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MessageTypeListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MessageTypeListModel {
        // These starting values only fill argument slots. Wherever a property's bit stays set, the
        // synthetic constructor ignores the slot and uses the class default.
        var id: Int? = 0
        var title: String? = null
        var show: Boolean? = false
        var unreadNum: Int? = 0
        var platform: Int? = 0
        // The bits are id 0x1, title 0x2, show 0x4, unreadNum 0x8 and platform 0x10. A set bit
        // means the key was not read, and -1 starts with every bit set.
        var localVarBitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "id", "type", reader
                    )
                    localVarBitMask = localVarBitMask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "title", "name", reader
                    )
                    localVarBitMask = localVarBitMask and 0x2.inv()
                }
                2 -> {
                    show = booleanAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "show", "show", reader
                    )
                    localVarBitMask = localVarBitMask and 0x4.inv()
                }
                3 -> {
                    unreadNum = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "unreadNum", "unread_num", reader
                    )
                    localVarBitMask = localVarBitMask and 0x8.inv()
                }
                4 -> {
                    platform = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "platform", "checked", reader
                    )
                    localVarBitMask = localVarBitMask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value drops an unrecognised key together with
                    // its whole value, including any nested value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five low bits gives 0xffffffe0. For example, input holding only "type" and
        // "name" leaves 0xfffffffc, so the reflective branch runs and show, unreadNum and platform
        // take their defaults. A repeated key overwrites the earlier value and clears the same bit
        // again.
        return if (localVarBitMask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            MessageTypeListModel(
                id = id!!,
                title = title!!,
                show = show!!,
                unreadNum = unreadNum!!,
                platform = platform!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                MessageTypeListModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                ).apply { this@MessageTypeListModelJsonAdapter.constructorRef = this }
            // The mask tells the constructor which arguments to replace with defaults. The
            // trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                    id,
                    title,
                    show,
                    unreadNum,
                    platform,
                localVarBitMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MessageTypeListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under the keys the reader expects. Output read back through
        // fromJson therefore clears all five bits and takes the direct-constructor path.
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.title)
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.name("unread_num")
        intAdapter.toJson(writer, value_.unreadNum)
        writer.name("checked")
        intAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }
}
