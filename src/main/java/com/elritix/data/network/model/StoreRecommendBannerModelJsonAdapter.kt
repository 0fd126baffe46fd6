/*
 * Converts between JSON objects with nine string keys and StoreRecommendBannerModel. fromJson
 * reads each key through one shared string adapter and clears that key's bit in an int mask. After
 * the object closes, it calls the direct constructor when all nine bits are cleared. Otherwise it
 * calls the reflected defaults constructor, which is looked up once and kept in constructorRef.
 * toJson writes all nine keys in their declared order, whatever their values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreRecommendBannerModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<StoreRecommendBannerModel>() {
    /**
     * Positions 0 to 8 in this list are the branch numbers in fromJson and the bit positions in
     * mask, so all three must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "data_type", "title",
            "desc", "app_link", "img", "pop_position", "event_id", "group_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    @Volatile
    private var constructorRef: Constructor<StoreRecommendBannerModel>? = null

    override fun fromJson(reader: JsonReader): StoreRecommendBannerModel {
        reader.beginObject()
        // Nine bits are used, so one int mask covers every parameter. All bits start set.
        var mask = -1
        var id: String? = null
        var dataType: String? = null
        var title: String? = null
        var desc: String? = null
        var appLink: String? = null
        var img: String? = null
        var popPosition: String? = null
        var eventId: String? = null
        var groupId: String? = null
        // A key that appears twice is read twice: the later value wins and its bit is simply
        // cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key, for example "id": null, throws a JsonDataException
                    // that names both the property and the JSON key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    dataType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType",
                        "data_type", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    appLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLink",
                        "app_link", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img",
                        reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    popPosition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition",
                        "pop_position", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                        "event_id", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                        "group_id", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with bits 0 to 8 cleared. Example: a payload with every key except
        // group_id gives 0xffffff00, so bit 8 stays set and the defaults constructor fills groupId
        // with its empty default.
        return if (mask == 0xfffffe00.toInt()) {
            // All properties were present, so the primary constructor can be called directly
            StoreRecommendBannerModel(
                    id = id as String,
                    dataType = dataType as String,
                    title = title as String,
                    desc = desc as String,
                    appLink = appLink as String,
                    img = img as String,
                    popPosition = popPosition as String,
                    eventId = eventId as String,
                    groupId = groupId as String
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor so the
            // Kotlin default values are applied for the missing ones
            val localConstructor: Constructor<StoreRecommendBannerModel> =
                    this.constructorRef ?:
                            StoreRecommendBannerModel::class.java.getDeclaredConstructor(String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                    // The constructor is stored only after getDeclaredConstructor
                                    // succeeds. Its parameter list of nine Strings, the int mask
                                    // and the marker must match the model's defaults constructor,
                                    // or the lookup throws on every partial payload.
                                    this.constructorRef = it
                                }
            // Arguments follow the model's parameter order, with mask just before the trailing
            // null marker. Nulls for unread fields are replaced according to the bits that are
            // still set.
            localConstructor.newInstance(
                    id,
                    dataType,
                    title,
                    desc,
                    appLink,
                    img,
                    popPosition,
                    eventId,
                    groupId,
                    mask,
                    null
            )
        }
    }

    /**
     * A null value throws at once. Otherwise all nine keys are written, so even empty defaults
     * appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: StoreRecommendBannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("data_type")
        stringAdapter.toJson(writer, value.dataType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value.popPosition)
        writer.name("event_id")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("StoreRecommendBannerModel").append(')') }
}
