/*
 * Converts between JSON objects and PaymentChannelsModel with Moshi. The data array is read
 * through a list adapter whose elements use whatever adapter Moshi supplies for
 * PaymentChannelModel, and is_review is read through a Boolean adapter. fromJson clears one mask
 * bit for each key it reads. It then builds the model directly when both keys were seen, or
 * otherwise through a cached default-argument constructor. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentChannelsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentChannelsModel>() {

    /**
     * Set on the first fromJson call with a missing key, and volatile so other threads see the
     * stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelsModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "is_review"
    )

    /**
     * MutableList::class.java is java.util.List, so this asks Moshi for its
     * List<PaymentChannelModel> adapter.
     */
    private val listOfPaymentChannelModelAdapter: JsonAdapter<List<PaymentChannelModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PaymentChannelModel::class.java
            ),
            emptySet(), "channels"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "isReview"
    )

    /**
     * Both keys may be absent. A data key holding a JSON null throws JsonDataException through
     * unexpectedNull instead of defaulting.
     */
    override fun fromJson(reader: JsonReader): PaymentChannelsModel {
        var channels: List<PaymentChannelModel>? = null
        var isReview = false
        // A cleared bit marks a property read from the JSON; set bits fall back to the constructor defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channels = listOfPaymentChannelModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channels", "data", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    isReview = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isReview", "is_review", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read. With only data present, the
        // mask is -4 or 2 = -2 and the reflective path runs.
        if (mask == -4) {
            // Every property was present, so the primary constructor can be called directly.
            return PaymentChannelsModel(
                channels = channels as List<PaymentChannelModel>,
                isReview = isReview
            )
        } else {
            // The parameters are List, boolean, the Int mask and the marker type, in the order
            // newInstance below must follow.
            val localConstructor: Constructor<PaymentChannelsModel> = this.constructorRef
                ?: PaymentChannelsModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // If data was absent, channels is null here but bit 0 is still set, so the constructor
            // substitutes emptyList(); an absent is_review likewise becomes false.
            return localConstructor.newInstance(channels, isReview, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentChannelsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPaymentChannelModelAdapter.toJson(writer, value.channels)
        writer.name("is_review")
        booleanAdapter.toJson(writer, value.isReview)
        writer.endObject()
    }

    /**
     * Capacity 42 is 21 + 20 + 1, the exact length of the returned string.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PaymentChannelsModel").append(')')
    }
}
