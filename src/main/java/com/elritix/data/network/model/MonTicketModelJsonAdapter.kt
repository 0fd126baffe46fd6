/*
 * Converts between a JSON object with the single key "month_ticket_number" and MonTicketModel.
 * fromJson records in a one-bit mask whether the key appeared. If it did, fromJson calls the
 * constructor directly. If not, it calls the cached synthetic defaults constructor so the class
 * default applies. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [MonTicketModel].
 * This adapter is not Kotlin reflection-dependent.
 */
internal class MonTicketModelJsonAdapter(moshi: Moshi) : JsonAdapter<MonTicketModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "month_ticket_number"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "monthTicketNumber"
    )

    /**
     * The cache holds the reflective constructor after its first lookup, and volatile publishes
     * the stored reference across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MonTicketModel>? = null
    /**
     * A capacity of 36 equals the length of "GeneratedJsonAdapter(MonTicketModel)": 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MonTicketModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MonTicketModel {
        var monthTicketNumber: Int? = 0
        var localVarBitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws rather than becoming 0.
                    monthTicketNumber = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "monthTicketNumber", "month_ticket_number", reader
                    )
                    localVarBitMask = localVarBitMask and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0x1 cleared, meaning the key was read. An empty object {}
        // leaves -1, so the reflective path runs and monthTicketNumber becomes the default 0.
        return if (localVarBitMask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            MonTicketModel(
                monthTicketNumber = monthTicketNumber!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                MonTicketModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                ).apply { this@MonTicketModelJsonAdapter.constructorRef = this }
            // The arguments are the value slot, the mask and null for the DefaultConstructorMarker
            // parameter.
            localConstructor.newInstance(
                    monthTicketNumber,
                localVarBitMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MonTicketModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("month_ticket_number")
        intAdapter.toJson(writer, value_.monthTicketNumber)
        writer.endObject()
    }
}
