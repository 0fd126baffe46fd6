/*
 * Converts ShelfQuickModel to and from a JSON object with eleven snake_case keys, using one shared
 * Moshi adapter per value type. Reading walks the object once, storing each known key in a local
 * and clearing that key's bit in a mask, and skips unknown keys. At the end the mask picks the
 * plain constructor when every key was seen, and otherwise a defaults constructor found by
 * reflection and cached in constructorRef. Writing emits every property under the same key names.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShelfQuickModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShelfQuickModel>() {

    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * in fromJson, and renaming or reordering a key means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "desc",
        "image",
        "url",
        "start_time",
        "end_time",
        "pop_position",
        "icon",
        "cancel_rect",
        "confirm_rect"
    )

    /**
     * Shared by id and pop_position; in the same way the string adapter serves all five text keys,
     * the long adapter both times and the float array adapter both rects.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")


    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startTime")


    private val floatArrayAdapter: JsonAdapter<FloatArray> =
        moshi.adapter(FloatArray::class.java, emptySet(), "cancelRectF")

    /**
     * Set the first time a payload lacks a key and reused after that, so later reads skip the
     * reflective lookup; volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ShelfQuickModel>? = null

    override fun fromJson(reader: JsonReader): ShelfQuickModel {

        // These starting values only fill the slots: when a key is absent its bit stays set, and
        // the defaults constructor supplies the class's own default instead.
        var id: Int = 0

        var title: String? = null

        var desc: String? = null

        var image: String? = null

        var url: String? = null

        var startTime: Long = 0L

        var endTime: Long = 0L

        var popPosition: Int = 0

        var icon: String? = null

        var cancelRectF: FloatArray? = null

        var confirmRectF: FloatArray? = null

        // Each bit stands for a field still at its default; it is cleared once the field is read.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Each case stores the value and clears one bit, where key index n clears bit n, so id
            // clears 1 and confirm_rect clears 1024; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key must consume both its name and its value to keep the reader
                    // lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws, naming both the property and the JSON key,
                    // rather than falling back to the default.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    startTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    popPosition = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("popPosition", "pop_position", reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    cancelRectF = floatArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cancelRectF", "cancel_rect", reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    confirmRectF = floatArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmRectF", "confirm_rect", reader)
                    mask = mask and 1024.inv()
                }
            }
        }
        reader.endObject()

        // -2048 is -1 with its low eleven bits cleared, meaning every key was read, so none of the
        // casts below can meet a null. If only icon is missing, bit 8 stays set and mask is -1792,
        // which takes the other branch.
        return if (mask == -2048) {
            ShelfQuickModel(
                id,
                title as String,
                desc as String,
                image as String,
                url as String,
                startTime,
                endTime,
                popPosition,
                icon as String,
                cancelRectF as FloatArray,
                confirmRectF as FloatArray
            )
        } else {
            // The lookup is by this exact parameter list, and getDeclaredConstructor throws if
            // ShelfQuickModel's constructor no longer matches it.
            val constructor = constructorRef ?: ShelfQuickModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                FloatArray::class.java,
                FloatArray::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to replace with their declared
            // defaults, so the locals passed in those positions are ignored.
            constructor.newInstance(
                id,
                title,
                desc,
                image,
                url,

                startTime,
                endTime,
                popPosition,
                icon,
                cancelRectF,
                confirmRectF,
                0L,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShelfQuickModel?) {
        // Null is refused here, so callers that may hold null need the nullSafe wrapper that the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All eleven keys are always written, in the same order as options, and none is left out
        // for holding a default value.
        writer.name("id")
        intAdapter.toJson(
            writer, value_
                .id
        )
        writer.name("title")
        stringAdapter.toJson(
            writer, value_
                .title
        )
        writer.name("desc")
        stringAdapter.toJson(
            writer, value_
                .desc
        )
        writer.name("image")
        stringAdapter.toJson(
            writer, value_
                .image
        )
        writer.name("url")
        stringAdapter.toJson(
            writer, value_
                .url
        )
        writer.name("start_time")
        longAdapter.toJson(
            writer, value_
                .startTime
        )
        writer.name("end_time")
        longAdapter.toJson(
            writer, value_
                .endTime
        )
        writer.name("pop_position")
        intAdapter.toJson(
            writer, value_
                .popPosition
        )
        writer.name("icon")
        stringAdapter.toJson(
            writer, value_
                .icon
        )
        writer.name("cancel_rect")
        floatArrayAdapter.toJson(
            writer, value_
                .cancelRectF
        )
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(
            writer, value_
                .confirmRectF
        )
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 characters of prefix, 15 of the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("ShelfQuickModel")
        append(')')
    }
}
