/*
 * Reads and writes ChannelModel as a JSON object with four keys. Parsing marks each key it sees by
 * clearing a bit in a mask. If all four were present it calls the normal constructor; otherwise it
 * uses the cached reflective defaults constructor, so that ChannelModel's own default values fill
 * the gaps. Writing always emits all four keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelModel>() {

    /**
     * The key order fixes both the selectName indices and the mask bits: app_link is bit 0 and img
     * is bit 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("app_link", "channel_id", "channel_name", "img")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appLink")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "channelId")

    /**
     * Cached after the first incomplete object and shared by later calls on any thread.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelModel>? = null

    /**
     * 34 is 21 for the prefix, 12 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChannelModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelModel {
        var appLink: String? = null
        var channelId = 0
        var channelName: String? = null
        var img: String? = null
        // Any bit left set after parsing marks its key as missing. A null value throws instead of
        // leaving the bit set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appLink", "app_link", reader,
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelId", "channel_id", reader,
                    )
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelName", "channel_name", reader,
                    )
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "img", "img", reader,
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF0 means the four low bits are cleared and every string local was assigned.
        if (mask == 0xFFFFFFF0.toInt()) {
            return ChannelModel(
                appLink as String,
                channelId,
                channelName as String,
                img as String,
            )
        }

        // Parameter types must match the defaults constructor exactly: the four properties, then
        // the mask Int and the marker.
        val constructor = constructorRef ?: ChannelModel::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // If only img is absent, mask is 0xFFFFFFF8. Bit 3 is still set, so img takes its default
        // "" in place of the null passed here.
        return constructor.newInstance(
            appLink,
            channelId,
            channelName,
            img,
            mask,
            null,
        )
    }

    /**
     * Throws on null input; wrap with nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value: ChannelModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)

        writer.name("channel_id")
        intAdapter.toJson(writer, value.channelId)

        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)

        writer.name("img")
        stringAdapter.toJson(writer, value.img)

        writer.endObject()
    }
}
