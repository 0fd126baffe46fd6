/*
 * Converts PopupActModel to and from JSON objects with Moshi, mapping eleven JSON keys onto the
 * model's properties. fromJson reads the object once, matching each name against options, keeping
 * typed values in locals and clearing one bit of mask0 per key read. It then builds the model
 * directly when every key arrived, or else through Kotlin's synthetic defaults constructor, which
 * is looked up by reflection and cached in constructorRef. toJson writes every property back under
 * the same keys, so its output always holds all eleven. The delegate adapters come from the Moshi
 * passed in and serve both directions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PopupActModelJsonAdapter(moshi: Moshi) : JsonAdapter<PopupActModel>() {

    /**
     * The position of each name here is the index selectName returns. fromJson uses that index
     * both as its when branch and as the bit it clears in mask0, so reordering the names means
     * reordering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "image", "url",
        "start_time", "end_time", "pop_position",
        "icon", "cancel_rect", "confirm_rect"
    )

    /**
     * One int adapter serves both id and pop_position.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id"
    )

    /**
     * Shared by title, desc, image, url and icon.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title"
    )

    /**
     * Shared by start_time and end_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "startTime")

    /**
     * Shared by cancel_rect and confirm_rect.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> =
        moshi.adapter(FloatArray::class.java, emptySet(), "cancelRectF")

    @Volatile
    private var constructorRef: Constructor<PopupActModel>? = null

    public override fun fromJson(reader: JsonReader): PopupActModel {
        // Primitive slots start at zero rather than null because the reflective call unboxes them
        // into int and long parameters. A null would fail there, even though the value is then
        // replaced by the default.
        var localId: Int? = 0
        var localTitle: String? = null
        var localDesc: String? = null
        var localImage: String? = null
        var localUrl: String? = null
        var localStartTime: Long? = 0L
        var localEndTime: Long? = 0L
        var localPopPosition: Int? = 0
        var localIcon: String? = null
        var localCancelRectF: FloatArray? = null
        var localConfirmRectF: FloatArray? = null
        // All 32 bits start set, and each key read clears its own bit (id is bit 0, up to
        // confirm_rect at bit 10), so a set low bit marks a parameter left to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are skipped so the reader moves past the whole
                    // unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws with the property and key names; a repeated key
                    // overwrites the earlier value.
                    localId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    localTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    localDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    localImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image", "image", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    localUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    localStartTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startTime", "start_time", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    localEndTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endTime", "end_time", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    localPopPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "popPosition", "pop_position", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    localIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    localCancelRectF = floatArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cancelRectF", "cancel_rect", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    localConfirmRectF = floatArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmRectF", "confirm_rect", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // Only when bits 0 to 10 are all clear does mask0 equal this value. If, say, icon is
        // missing, bit 8 stays set, mask0 is 0xfffff900 and the reflective branch runs.
        return if (mask0 == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PopupActModel(
                id = localId!!,
                title = localTitle!!,
                desc = localDesc!!,
                image = localImage!!,
                url = localUrl!!,
                startTime = localStartTime!!,
                endTime = localEndTime!!,
                popPosition = localPopPosition!!,
                icon = localIcon!!,
                cancelRectF = localCancelRectF!!,
                confirmRectF = localConfirmRectF!!,
            )
        } else {            // Reflectively invoke the synthetic defaults constructor
            // The parameter list ends with an int bitmask and a marker type, the shape Kotlin
            // gives the constructor it generates for default arguments.
            val localConstructor: Constructor<PopupActModel> =
                this.constructorRef ?:
                    PopupActModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java,
                        FloatArray::class.java, FloatArray::class.java,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 goes in the bitmask slot, so each still-set bit makes the constructor use that
            // parameter's default in place of the placeholder passed; null fills the marker slot.
            localConstructor.newInstance(
                localId,
                localTitle,
                localDesc,
                localImage,
                localUrl,
                localStartTime,
                localEndTime,
                localPopPosition,
                localIcon,
                localCancelRectF,
                localConfirmRectF,
                0L,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: PopupActModel?) {
        // Null is rejected here, so callers wanting null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order and with the same spellings, so fromJson can read this
        // output back.
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("cancel_rect")
        floatArrayAdapter.toJson(writer, value.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value.confirmRectF)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the resulting text.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PopupActModel").append(')')
    }
}
