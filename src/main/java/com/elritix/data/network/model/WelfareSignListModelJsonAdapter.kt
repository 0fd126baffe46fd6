/*
 * Converts WelfareSignListModel to and from a JSON object with seven keys. fromJson reads the keys
 * in any order, clears one bit of a mask for each key it finds, and then builds the object with
 * the plain constructor if all seven keys were seen. If any key is missing, it uses the
 * default-argument constructor instead, which it looks up once and keeps in constructorRef. toJson
 * writes all seven keys back through the same three value adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util

class WelfareSignListModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareSignListModel>() {
    /**
     * The position of each name is the index that selectName returns to the when branches in
     * fromJson, from 0 for signed_day to 6 for date, or -1 for any other name.
     */
    private val options = JsonReader.Options.of(
        "signed_day",
        "premium",
        "final_premium", "status", "icon_url",
        "isActivity", "date",
    )

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "signedDay")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "status")

    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "inActivity")

    /**
     * Holds the default-argument constructor after its first reflective lookup. If two threads
     * race, both look up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareSignListModel>? = null

    /**
     * The capacity 42 is the length of the result: 21 characters of prefix, 20 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WelfareSignListModel").append(')')
    }

    /**
     * The starting values are placeholders. For any key that is absent, its mask bit stays set,
     * and the constructor then uses the parameter's default in place of the placeholder.
     */
    override fun fromJson(reader: JsonReader): WelfareSignListModel {
        var signedDay: Int? = 0
        var premium: Int? = 0
        var finalPremium: Int? = 0
        var status: String? = null
        var iconUrl: String? = null
        var inActivity: Boolean? = false
        var date: String? = null
        // The mask starts with all bits set. Bit n is cleared when the key at options index n is
        // read.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of being stored, and every branch keeps this
                    // rule. A duplicate key is read again, the later value wins, and the bit is
                    // cleared again.
                    signedDay = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("signedDay", "signed_day", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    premium =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    finalPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("finalPremium", "final_premium", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    status =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    iconUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    inActivity = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inActivity", "isActivity", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                    mask = mask and 64.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, so every key was present and the casts and
        // !! below cannot fail.
        if (mask == -128) {

            return WelfareSignListModel(
                signedDay = signedDay!!,
                premium = premium!!,
                finalPremium = finalPremium!!,
                status = status as String,
                iconUrl = iconUrl as String,
                isActivity = inActivity!!,
                date = date as String
            )
        } else {
            // For example, JSON with only signed_day and premium gives mask = -1 and not 1 and not
            // 2 = -4. Bits 2 to 6 stay set, so finalPremium through date take their defaults.
            val localConstructor: Constructor<WelfareSignListModel> = this.constructorRef
                ?: WelfareSignListModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).apply {
                    this@WelfareSignListModelJsonAdapter.constructorRef = this
                }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                signedDay, premium, finalPremium, status, iconUrl, inActivity, date, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WelfareSignListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // The keys are written in options order, so every key is present when fromJson reads
            // the output back.
            writer.beginObject()
            writer.name("signed_day")
            this.intAdapter.toJson(writer, value_.signedDay)
            writer.name("premium")
            this.intAdapter.toJson(writer, value_.premium)
            writer.name("final_premium")
            this.intAdapter.toJson(writer, value_.finalPremium)
            writer.name("status")
            this.stringAdapter.toJson(writer, value_.status)
            writer.name("icon_url")
            this.stringAdapter.toJson(writer, value_.iconUrl)
            writer.name("isActivity")
            this.booleanAdapter.toJson(writer, value_.isActivity)
            writer.name("date")
            this.stringAdapter.toJson(writer, value_.date)
            writer.endObject()
        }
    }
}
