/*
 * Decodes and encodes UserVIPRechargeModel with Moshi through three shared value adapters: one for
 * every string, one for both booleans and one for both integers. fromJson reads keys into local
 * variables and skips unknown ones. Only after the closing brace does it build the model,
 * substituting the data class's default for each absent value and failing if save_money never
 * appeared. toJson writes all fifteen keys in the order options lists them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserVIPRechargeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVIPRechargeModel>() {

    /**
     * Positions in this list are the indexes the when in fromJson matches on, so reordering it
     * means renumbering every branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "desc",
            "desc2",
            "first_month_price",
            "is_first_month",
            "is_open",
            "badge_text",
            "badge_color",
            "price",
            "currency",
            "save_money",
            "effective_days",
            "origin_price",
            "order_subject_num"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFirstMonth")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "saveMoney")

    override fun fromJson(reader: JsonReader): UserVIPRechargeModel {
        // Nullable locals record which string and integer keys were seen; the two booleans and
        // effectiveDays start at their defaults instead, since nothing checks whether they
        // appeared.
        var id: String? = null
        var title: String? = null
        var desc: String? = null
        var priceDesc: String? = null
        var firstMonthPrice: String? = null
        var isFirstMonth = false
        var isOpen = false
        var badgeText: String? = null
        var badgeColor: String? = null
        var price: String? = null
        var currency: String? = null
        var saveMoney: Int? = null
        var effectiveDays = 0
        var originPrice: String? = null
        var orderSubjectNum: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key carrying JSON null throws even though the property has a default;
                // only a missing key falls back. If a key repeats, the later value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "desc",
                    "desc",
                    reader
                )

                3 -> priceDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "priceDesc",
                    "desc2",
                    reader
                )

                4 -> firstMonthPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstMonthPrice",
                    "first_month_price",
                    reader
                )

                5 -> isFirstMonth = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isFirstMonth",
                    "is_first_month",
                    reader
                )

                6 -> isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isOpen",
                    "is_open",
                    reader
                )

                7 -> badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "badgeText",
                    "badge_text",
                    reader
                )

                8 -> badgeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "badgeColor",
                    "badge_color",
                    reader
                )

                9 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "price",
                    "price",
                    reader
                )

                10 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency",
                    "currency",
                    reader
                )

                // saveMoney stays null until this key is read, and the missing-property check
                // after the loop relies on that.
                11 -> saveMoney = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "saveMoney",
                    "save_money",
                    reader
                )

                12 -> effectiveDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "effectiveDays",
                    "effective_days",
                    reader
                )

                13 -> originPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "originPrice",
                    "origin_price",
                    reader
                )

                14 -> orderSubjectNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderSubjectNum",
                    "order_subject_num",
                    reader
                )

                -1 -> {
                    // Unrecognized keys are skipped together with their whole value, including
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These fallbacks repeat the data class defaults, so a changed default there must be
        // mirrored here for decoded models to match. Example: {"price":"9.99","save_money":5}
        // yields price 9.99, saveMoney 5, empty strings elsewhere, both booleans false and
        // effectiveDays 0. {"price":"9.99"} fails with a missing-property error once the whole
        // object has been read.
        return UserVIPRechargeModel(
            id = id ?: "",
            title = title ?: "",
            desc = desc ?: "",
            priceDesc = priceDesc ?: "",
            firstMonthPrice = firstMonthPrice ?: "",
            isFirstMonth = isFirstMonth,
            isOpen = isOpen,
            badgeText = badgeText ?: "",
            badgeColor = badgeColor ?: "",
            price = price ?: "",
            currency = currency ?: "",
            saveMoney = saveMoney ?: throw Util.missingProperty(
                "saveMoney",
                "save_money",
                reader
            ),
            effectiveDays = effectiveDays,
            originPrice = originPrice ?: "",
            orderSubjectNum = orderSubjectNum ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserVIPRechargeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written too, so an empty title still appears as "title":"" and
        // decoding the output gives back an equal model.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("desc2")
        stringAdapter.toJson(writer, value_.priceDesc)
        writer.name("first_month_price")
        stringAdapter.toJson(writer, value_.firstMonthPrice)
        writer.name("is_first_month")
        booleanAdapter.toJson(writer, value_.isFirstMonth)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("save_money")
        intAdapter.toJson(writer, value_.saveMoney)
        writer.name("effective_days")
        intAdapter.toJson(writer, value_.effectiveDays)
        writer.name("origin_price")
        stringAdapter.toJson(writer, value_.originPrice)
        writer.name("order_subject_num")
        stringAdapter.toJson(writer, value_.orderSubjectNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserVIPRechargeModel)"
}
