/*
 * Converts CardListModel objects to and from JSON objects with the eight snake_case keys in
 * options, using Moshi's streaming reader and writer. fromJson accepts the keys in any order,
 * stores each in a local and clears that key's bit in a mask; toJson writes every property back in
 * a fixed order. The values themselves go through one Moshi adapter per Kotlin type, and the same
 * adapter is reused for every property of that type. When keys are missing, a reflected
 * constructor is used, looked up once and then cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardListModelJsonAdapter(moshi: Moshi) : JsonAdapter<CardListModel>() {

    /**
     * selectName returns the index of a key in this list, and bit n of the mask belongs to the key
     * at index n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("daily_receive", "product_id", "expired", "card_type", "title", "desc", "status", "remain_days")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "dailyReceive")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "expired")

    /**
     * Set on the first read that lacks a key. It is volatile so other threads see the cached
     * value; concurrent first reads at worst each do the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CardListModel>? = null

    /**
     * A capacity of 35 is the exact result length: 21 prefix characters, 13 for the class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CardListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CardListModel {
        var dailyReceive = 0
        var productId: String? = null
        var expired = 0L
        var cardType = 0
        var title: String? = null
        var desc: String? = null
        var status: String? = null
        var remainDays = 0
        // Starts with all bits set, so any bit still set after the loop marks a key absent from
        // the JSON. A repeated key overwrites the earlier value and clears the same bit again.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected with the exception from Util.unexpectedNull, which
                    // names both the property and the key, instead of falling back to a default.
                    dailyReceive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dailyReceive", "daily_receive", reader,
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productId", "product_id", reader,
                    )
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    expired = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expired", "expired", reader,
                    )
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    cardType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardType", "card_type", reader,
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader,
                    )
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc", "desc", reader,
                    )
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader,
                    )
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    remainDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "remainDays", "remain_days", reader,
                    )
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                -1 -> {
                    // Unknown keys give -1. The name and its whole value, however nested, are
                    // skipped so that the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is true only when all eight low bits are cleared, so every key was read and each
        // string local is non-null for its cast.
        if (mask == 0xFFFFFF00.toInt() ) {
            return CardListModel(
                dailyReceive,
                productId as String,
                expired,
                cardType,
                title as String,
                desc as String,
                status as String,
                remainDays,
            )
        }

        // Resolves the constructor whose extra Int marks the arguments to be replaced by defaults;
        // the marker parameter sets it apart from the normal constructor.
        val constructor = constructorRef ?: CardListModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Absent strings are passed as null and absent numbers as 0, and the mask tells the
        // constructor to substitute defaults for them. If only title and remain_days are absent,
        // bits 4 and 7 stay set and mask is 0xFFFFFF90.
        return constructor.newInstance(
            dailyReceive,
            productId,
            expired,
            cardType,
            title,
            desc,
            status,
            remainDays,
            mask,
            null,
        )
    }

    /**
     * A null value is refused, so nullable values must go through nullSafe(). Properties that
     * still hold defaults are written like any other.
     */
    override fun toJson(writer: JsonWriter, value: CardListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("daily_receive")
        intAdapter.toJson(writer, value.dailyReceive)

        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)

        writer.name("expired")
        longAdapter.toJson(writer, value.expired)

        writer.name("card_type")
        intAdapter.toJson(writer, value.cardType)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("status")
        stringAdapter.toJson(writer, value.status)

        writer.name("remain_days")
        intAdapter.toJson(writer, value.remainDays)

        writer.endObject()
    }
}
