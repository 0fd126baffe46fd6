/*
 * Reads and writes EventInfoModel as a JSON object for Moshi. fromJson walks the object key by key
 * and records in a bit mask which of the four properties arrived. It then calls the primary
 * constructor when all four were present, or otherwise the Kotlin default-arguments constructor,
 * which is looked up once by reflection and cached, so missing keys take the model's defaults.
 * toJson writes all four keys in a fixed order.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventInfoModel>() {
    /**
     * selectName returns the position in this list, so the when branches 0 to 3 depend on this
     * exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("event_id", "event_name", "banner_img", "deep_link")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "eventId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventName")
    /**
     * Volatile so a constructor found by one thread is seen by others; two threads racing just
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EventInfoModel>? = null

    override fun fromJson(reader: JsonReader): EventInfoModel {
        var eventId: Int? = 0
        var eventName: String? = null
        var bannerImg: String? = null
        var deepLink: String? = null
        // Starts with all bits set; reading property n clears bit n, and any bit still set tells
        // the defaults constructor to use that property's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys come back as -1 and are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventId = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than being replaced by the default.
                    if (eventId == null) {
                        throw Util.unexpectedNull("eventId", "event_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader)
                    if (eventName == null) {
                        throw Util.unexpectedNull("eventName", "event_name", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bannerImg = stringAdapter.fromJson(reader)
                    if (bannerImg == null) {
                        throw Util.unexpectedNull("bannerImg", "banner_img", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    if (deepLink == null) {
                        throw Util.unexpectedNull("deepLink", "deep_link", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // Clearing all four low bits leaves 0xfffffff0. If only event_id and deep_link arrive, -1
        // and ~1 and ~8 gives 0xfffffff6, so the else branch runs and eventName and bannerImg take
        // their declared defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            EventInfoModel(
                eventId = eventId!!,
                eventName = eventName!!,
                bannerImg = bannerImg!!,
                deepLink = deepLink!!
            )
        } else {
            val localConstructor = this.constructorRef ?: EventInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Unread properties are passed as null here and replaced by defaults because their
            // mask bits are set; the trailing null fills the marker parameter.
            localConstructor.newInstance(eventId, eventName, bannerImg, deepLink, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        this.intAdapter.toJson(writer, Integer.valueOf(value_.eventId))
        writer.name("event_name")
        this.stringAdapter.toJson(writer, value_.eventName)
        writer.name("banner_img")
        this.stringAdapter.toJson(writer, value_.bannerImg)
        writer.name("deep_link")
        this.stringAdapter.toJson(writer, value_.deepLink)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(36).apply {
        append("GeneratedJsonAdapter")
        append("(EventInfoModel)")
    }.toString()
}
