/*
 * Converts FuelLogItemModel to and from a JSON object with keys dateline, premium and status,
 * where dateline feeds date. fromJson records the keys it meets in a bit mask. It then uses the
 * primary constructor when all three arrived, or the reflected and cached default-argument
 * constructor when any are missing. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelLogItemModel>() {
    private val options: Options = Options.of("dateline", "premium", "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Volatile; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FuelLogItemModel>? = null

    override fun fromJson(reader: JsonReader): FuelLogItemModel {
        // Ints start at 0, not null, because the fallback constructor takes primitive ints and
        // reflection cannot pass null into one.
        var date: Int? = 0
        var premium: Int? = date
        var status: String? = null
        // All bits set; reading date, premium or status clears bit 0, 1 or 2, and a bit left set
        // means use the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { // dateline -> date
                    // A JSON null throws JsonDataException; a repeated key overwrites the value.
                    date = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "dateline", reader)
                    mask = mask and 0xfffffffeu.toInt()
                }
                1 -> { // premium
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask = mask and 0xfffffffdu.toInt()
                }
                2 -> { // status
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0xfffffffbu.toInt()
                }
            }
        }
        reader.endObject()
        // Every property read: primary constructor; otherwise the synthetic one fills in defaults
        return if (mask == 0xfffffff8.toInt()) {
            FuelLogItemModel(date!!, premium!!, status!!)
        } else {
            // Example: only status present leaves 0xfffffffb, so the constructor defaults date and
            // premium; null fills the marker slot.
            val localConstructor: Constructor<FuelLogItemModel> = this.constructorRef ?: FuelLogItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
date, premium, status, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FuelLogItemModel?) {
        // Wrap with nullSafe() to write JSON null instead of throwing.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("dateline")
        intAdapter.toJson(writer, value.date)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FuelLogItemModel").append(')')
    }
}
