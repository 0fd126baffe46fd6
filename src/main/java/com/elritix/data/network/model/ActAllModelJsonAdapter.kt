/*
 * Converts between JSON objects with snake_case keys such as event_id and img and ActAllModel
 * instances with ten properties. fromJson matches each key against the options table and reads its
 * value with one of three shared adapters. It rejects explicit nulls and clears that property's
 * bit in a mask. When every bit is cleared it calls the constructor directly; otherwise it goes
 * through Kotlin's synthetic default-arguments constructor, cached in constructorRef, so missing
 * keys take their declared defaults. toJson writes all ten keys in the same order as the options
 * table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActAllModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActAllModel>() {

    /**
     * The index of each key here is what selectName returns, and fromJson ties index n to
     * when-branch n and to mask bit n, so reordering or inserting keys means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_id",
        "event_name",
        "event_desc",
        "active_time",
        "expiry_time",
        "event_status",
        "fire_status",
        "is_need_login",
        "url",
        "img"
    )

    /**
     * This one adapter reads and writes all four Int properties (event_id, event_status,
     * fire_status, is_need_login); the label passed in is only the first property's name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "eventId"
    )


    /**
     * Shared by event_name, event_desc, url and img.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "eventName"
    )

    /**
     * Shared by active_time and expiry_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "activeTime"
    )

    /**
     * Looked up the first time an object arrives with keys missing, then reused; volatile so other
     * threads see the stored value, and a race only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ActAllModel>? = null

    override fun fromJson(reader: JsonReader): ActAllModel {

        // One bit per constructor parameter; a bit is cleared once its property has been read
        var mask = -1
        reader.beginObject()

        // Primitive-typed locals start at zero rather than null because the reflective constructor
        // call cannot unbox null into an int or long parameter; when the key is absent the
        // constructor ignores this value and uses the property's default.
        var eventId: Int? = 0
        var eventName: String? = null
        var eventDesc: String? = null
        var activeTime: Long? = 0L
        var expiryTime: Long? = 0L
        var eventStatus: Int? = 0
        var fireStatus: Int? = 0
        var isNeedLogin: Int? = 0
        var url: String? = null
        var image: String? = null
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for an unknown key, which is
            // skipped together with its value; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    eventId = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected even though the property has a default;
                    // only a missing key leads to the default.
                    if (eventId == null) {
                        throw Util.unexpectedNull("eventId", "event_id", reader)
                    }
                    // Clears bit 0, the first constructor parameter; each later branch clears the
                    // next bit up, ending with bit 9 (0x200) for img.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader)
                    if (eventName == null) {
                        throw Util.unexpectedNull("eventName", "event_name", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    eventDesc = stringAdapter.fromJson(reader)
                    if (eventDesc == null) {
                        throw Util.unexpectedNull("eventDesc", "event_desc", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    activeTime = longAdapter.fromJson(reader)
                    if (activeTime == null) {
                        throw Util.unexpectedNull("activeTime", "active_time", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    expiryTime = longAdapter.fromJson(reader)
                    if (expiryTime == null) {
                        throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    eventStatus = intAdapter.fromJson(reader)
                    if (eventStatus == null) {
                        throw Util.unexpectedNull("eventStatus", "event_status", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    fireStatus = intAdapter.fromJson(reader)
                    if (fireStatus == null) {
                        throw Util.unexpectedNull("fireStatus", "fire_status", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    isNeedLogin = intAdapter.fromJson(reader)
                    if (isNeedLogin == null) {
                        throw Util.unexpectedNull("isNeedLogin", "is_need_login", reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "img", reader)
                    }
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with its low ten bits cleared, meaning all ten keys were read. Example:
        // a body without img leaves bit 9 set, giving 0xfffffe00, so it takes the reflective path.
        return if (mask == 0xfffffc00.toInt()) {
            // These non-null assertions and casts cannot fail here, because each bit is cleared
            // only after a non-null value was stored.
            val identity = eventId!!
            val identity2 = eventName as String
            val identity3 = eventDesc as String
            ActAllModel(
                identity,
                identity2,
                identity3,
                activeTime!!,
                expiryTime!!,
                eventStatus!!,
                fireStatus!!,
                isNeedLogin!!,
                url as String,
                image as String
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their default values
            val constructor =
                constructorRef ?:
                        ActAllModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { constructorRef = it }

            // The mask tells the constructor to substitute the declared default for each parameter
            // whose bit is still set, and the trailing null fills the DefaultConstructorMarker
            // slot; the argument order must match the parameter types looked up above.
            constructor.newInstance(
                eventId,
                eventName,
                eventDesc,
                activeTime,
                expiryTime,
                eventStatus,
                fireStatus,
                isNeedLogin,
                url,
                image,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, nullableValue: ActAllModel?) {
        // A null model is refused, so callers that need null output must wrap this adapter with
        // nullSafe().
        val value = nullableValue ?: throw NullPointerException("value_ was null! Wrap in " +
                ".nullSafe() to write nullable values.")
        writer.beginObject()
        // Every property is written whether or not it holds its default, with keys spelled exactly
        // as in the options table.
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("event_name")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("event_desc")
        stringAdapter.toJson(writer, value.eventDesc)
        writer.name("active_time")
        longAdapter.toJson(writer, value.activeTime)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("event_status")
        intAdapter.toJson(writer, value.eventStatus)
        writer.name("fire_status")
        intAdapter.toJson(writer, value.fireStatus)
        writer.name("is_need_login")
        intAdapter.toJson(writer, value.isNeedLogin)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("img")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }


    /**
     * Capacity 33 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 11 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("ActAllModel")
        append(')')
    }
}
