/*
 * Converts between JSON objects and PaymentChannelModel in both directions with Moshi. fromJson
 * walks the object key by key and matches each key against options. It reads each value through
 * the shared String or Int adapter and clears one bit of a mask for each property found. After the
 * object ends, the mask decides between the primary constructor and a default-argument constructor
 * found by reflection and cached in constructorRef. toJson writes all eleven keys in a fixed
 * order. The options order, the when branches, the mask bits and the constructor argument order
 * must all stay aligned, so adding or moving a property means changing each of them together.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to resolve its two value adapters at construction; the only state
 * kept between calls is the cached constructor.
 */
class PaymentChannelModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentChannelModel>() {

    /**
     * Filled lazily on the first fromJson call that finds a key missing, and volatile so a
     * constructor stored by one thread is visible to others. Two threads racing on the first miss
     * may each look it up, and whichever stores last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelModel>? = null

    /**
     * selectName returns the index in this list, so badge_color is branch 0 and opc_id is branch
     * 10; reordering here without reordering the when branches sends values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "badge_color",
        "badge_text",
        "channel_code",
        "channel_id",
        "channel_name",
        "channel_scale",
        "currency_code",
        "payment_type",
        "payment_logo",
        "country_code",
        "opc_id"
    )

    /**
     * One adapter is shared by all eight String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "badgeColor")

    /**
     * Shared by the three Int properties channelId, channelScale and opcId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "channelId")

    /**
     * Keys may arrive in any order and may be missing, and a key that appears twice keeps the
     * value read last.
     */
    override fun fromJson(reader: JsonReader): PaymentChannelModel {
        var badgeColor: String? = null
        var badgeText: String? = null
        var channelCode: String? = null
        // The 0 here is only a placeholder: if channel_id is missing, its mask bit stays set and
        // the constructor replaces the value passed with its own default.
        var channelId = 0
        var channelName: String? = null
        var channelScale = 0
        var currencyCode: String? = null
        var paymentType: String? = null
        var paymentLogo: String? = null
        var countryCode: String? = null
        var opcId = 0
        // A cleared bit marks a property read from the JSON; set bits fall back to the constructor defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // A present key whose value is a JSON null fails here with a JsonDataException
                    // naming both the property and the key, rather than falling back to a default.
                    badgeColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("badgeColor", "badge_color", reader)
                    // Branch n always clears bit n, so badge_color clears bit 0 with 1.inv() and
                    // opc_id clears bit 10 with 0x400.inv().
                    mask = mask and 1.inv()
                }

                1 -> {
                    badgeText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("badgeText", "badge_text", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    channelCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelCode", "channel_code", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    channelId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelId", "channel_id", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    channelName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelName", "channel_name", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    channelScale = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelScale", "channel_scale", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyCode", "currency_code", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    paymentType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentType", "payment_type", reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    paymentLogo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentLogo", "payment_logo", reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    countryCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryCode", "country_code", reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    opcId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("opcId", "opc_id", reader)
                    mask = mask and 0x400.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the eleven low bits (0x7FF) cleared, meaning every key was read, so the
        // String casts below cannot fail. If only opc_id is missing, the mask is -2048 or 0x400 =
        // -1024 and the else branch runs.
        if (mask == -2048) {
            // Every property was present, so the primary constructor can be called directly.
            return PaymentChannelModel(
                badgeColor = badgeColor as String,
                badgeText = badgeText as String,
                channelCode = channelCode as String,
                channelId = channelId,
                channelName = channelName as String,
                channelScale = channelScale,
                currencyCode = currencyCode as String,
                paymentType = paymentType as String,
                paymentLogo = paymentLogo as String,
                countryCode = countryCode as String,
                opcId = opcId
            )
        } else {
            // The signature is the eleven property types in declaration order, then an Int mask
            // and the marker type, which is the shape of Kotlin's constructor for default
            // arguments. It is looked up once and then reused.
            val localConstructor: Constructor<PaymentChannelModel> = this.constructorRef
                ?: PaymentChannelModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the getDeclaredConstructor order. For every bit still set in mask,
            // the constructor ignores the null or 0 passed and uses that parameter's default; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                badgeColor,
                badgeText,
                channelCode,
                channelId,
                channelName,
                channelScale,
                currencyCode,
                paymentType,
                paymentLogo,
                countryCode,
                opcId,
                mask,
                null
            )
        }
    }

    /**
     * A null model throws NullPointerException, so callers with nullable values need the
     * nullSafe() wrapper. Otherwise every property is written under its JSON key in options order.
     */
    override fun toJson(writer: JsonWriter, value: PaymentChannelModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value.channelCode)
        writer.name("channel_id")
        intAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("channel_scale")
        intAdapter.toJson(writer, value.channelScale)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("payment_type")
        stringAdapter.toJson(writer, value.paymentType)
        writer.name("payment_logo")
        stringAdapter.toJson(writer, value.paymentLogo)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("opc_id")
        intAdapter.toJson(writer, value.opcId)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the result: 21 for the prefix, 19 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentChannelModel").append(')')
    }
}
