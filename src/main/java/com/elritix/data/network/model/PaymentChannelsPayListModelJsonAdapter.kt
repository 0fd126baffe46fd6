/*
 * Converts between JSON objects and PaymentChannelsPayListModel with Moshi. channel_list and
 * charge_list go through list adapters that Moshi resolves for each element type, is_review
 * through a Boolean adapter, and user_prize_number through an Int adapter. fromJson records each
 * key it reads by clearing a mask bit. It calls the primary constructor when all four keys were
 * read, and otherwise a default-argument constructor found by reflection and cached in
 * constructorRef. toJson writes all four keys in options order. Options indexes, when branches,
 * mask bits and constructor argument order must stay aligned.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentChannelsPayListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentChannelsPayListModel>() {

    /**
     * Set on the first fromJson call with a missing key, and volatile so a constructor stored by
     * one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelsPayListModel>? = null

    /**
     * selectName returns 0 for channel_list, 1 for charge_list, 2 for is_review and 3 for
     * user_prize_number, matching the when branches and the mask bits 1, 2, 4 and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channel_list",
        "charge_list",
        "is_review",
        "user_prize_number"
    )

    private val listOfPaymentChannelModelAdapter: JsonAdapter<List<PaymentChannelModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PaymentChannelModel::class.java
            ),
            emptySet(), "channels"
        )

    /**
     * charge_list fills the products property, so the JSON key and the Kotlin name differ here.
     */
    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PurchaseProductModel::class.java
            ),
            emptySet(), "products"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "isReview"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "userPrizeNumber"
    )

    /**
     * A key seen twice keeps its last value, and a key not in options is skipped along with its
     * whole value.
     */
    override fun fromJson(reader: JsonReader): PaymentChannelsPayListModel {
        var channels: List<PaymentChannelModel>? = null
        var products: List<PurchaseProductModel>? = null
        var isReview = false
        var userPrizeNumber = 0
        // A cleared bit marks a property read from the JSON; set bits fall back to the constructor defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channels = listOfPaymentChannelModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channels", "channel_list", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    products = listOfPurchaseProductModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("products", "charge_list", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    isReview = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isReview", "is_review", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    userPrizeNumber = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userPrizeNumber", "user_prize_number", reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the four low bits cleared. If only user_prize_number is missing, the mask
        // is -16 or 8 = -8 and the reflective path supplies its default.
        if (mask == -16) {
            // Every property was present, so the primary constructor can be called directly.
            return PaymentChannelsPayListModel(
                channels = channels as List<PaymentChannelModel>,
                products = products as List<PurchaseProductModel>,
                isReview = isReview,
                userPrizeNumber = userPrizeNumber
            )
        } else {
            // The parameters are the four property types, then the Int mask and the marker class;
            // the second Int is the mask slot, not a property.
            val localConstructor: Constructor<PaymentChannelsPayListModel> = this.constructorRef
                ?: PaymentChannelsPayListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Absent lists arrive here as null and an absent count as 0, but their set mask bits
            // make the constructor use emptyList(), false or 0 as declared in
            // PaymentChannelsPayListModel.
            return localConstructor.newInstance(channels, products, isReview, userPrizeNumber, mask, null)
        }
    }

    /**
     * Throws NullPointerException for a null model. Otherwise it always emits all four keys,
     * including empty lists and zero values.
     */
    override fun toJson(writer: JsonWriter, value: PaymentChannelsPayListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_list")
        listOfPaymentChannelModelAdapter.toJson(writer, value.channels)
        writer.name("charge_list")
        listOfPurchaseProductModelAdapter.toJson(writer, value.products)
        writer.name("is_review")
        booleanAdapter.toJson(writer, value.isReview)
        writer.name("user_prize_number")
        intAdapter.toJson(writer, value.userPrizeNumber)
        writer.endObject()
    }

    /**
     * Capacity 49 is 21 + 27 + 1, the exact length of the returned string.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PaymentChannelsPayListModel").append(')')
    }
}
