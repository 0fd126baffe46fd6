/*
 * Converts PrizeItemModel to and from JSON with Moshi. Reading matches each key by index, decodes
 * strings and ints with two shared adapters, and clears a mask bit for each defaulted field it
 * sees; type gets no bit because it has no default and must be present. If every defaulted field
 * was read the model is built directly, otherwise a cached reflective constructor applies the
 * defaults the mask still marks. Writing emits all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PrizeItemModel].
 */
class PrizeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrizeItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon", "number", "type",
        "valid_day"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "icon"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "number"
    )
    @Volatile
    private var constructorRef: Constructor<PrizeItemModel>? = null

    override fun fromJson(reader: JsonReader): PrizeItemModel {
        var icon: String? = null
        // These start at 0 rather than null so a primitive can be passed to the reflective
        // constructor; when the key is absent its mask bit stays set and the declared default is
        // used instead.
        var number: Int? = 0
        var type: String? = null
        var validDay: Int? = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "icon", "icon",
                        reader
                    )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    number = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "number",
                        "number", reader
                    )
                    mask = mask and 0x2.inv()
                }
                // This branch clears no mask bit; a missing type is caught after the loop by
                // missingProperty, while an explicit null fails here with unexpectedNull.
                2 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "type",
                    "type", reader
                )
                3 -> {
                    validDay = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "validDay",
                        "valid_day", reader
                    )
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // object do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff4 keeps bit 2 (type) set and has bits 0, 1 and 3 cleared, so it matches only
        // when icon, number and valid_day were all read. Example: {"type":"x","number":3} gives
        // 0xfffffffd, so the defaults path builds icon "", number 3, validDay 0.
        return if (mask == 0xfffffff4.toInt()) {
            @Suppress("UNCHECKED_CAST") PrizeItemModel(
                icon!!, number!!,
                type ?: throw missingProperty("type", "type", reader), validDay!!
            )
        } else {
            val localConstructor: Constructor<PrizeItemModel> = this.constructorRef ?:
            PrizeItemModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                icon, number, type ?: throw missingProperty("type",
                    "type", reader), validDay, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PrizeItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("number")
        intAdapter.toJson(writer, value.number)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("valid_day")
        intAdapter.toJson(writer, value.validDay)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${PrizeItemModel::class.java.simpleName})"
    }
}
