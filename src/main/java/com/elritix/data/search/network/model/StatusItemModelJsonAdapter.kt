/*
 * Reads and writes StatusItemModel, mapping the JSON key status to statusId and status_name to
 * statusName. fromJson fills nullable locals while it walks the object. It then calls the
 * constructor directly, since no parameter has a default. Missing keys and explicit nulls each
 * throw their own error.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StatusItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<StatusItemModel>() {
    /**
     * Index 0 is status and index 1 is status_name, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "statusId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "statusName")

    override fun toString(): String = "GeneratedJsonAdapter(StatusItemModel)"

    override fun fromJson(reader: JsonReader): StatusItemModel {
        var statusId: Int? = null
        var statusName: String? = null
        reader.beginObject()
        // A repeated key keeps the last value, and any unlisted key is skipped along with its
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    statusId = intAdapter.fromJson(reader)
                    // The error names both the Kotlin property and the JSON key, because they
                    // differ here.
                    if (statusId == null) {
                        throw Util.unexpectedNull("statusId", "status", reader)
                    }
                }
                1 -> {
                    statusName = stringAdapter.fromJson(reader)
                    if (statusName == null) {
                        throw Util.unexpectedNull("statusName", "status_name", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key never appeared, its local is still null and missingProperty throws. Example:
        // {"status":2} fails on status_name.
        return StatusItemModel(
            statusId = statusId ?: throw Util.missingProperty("statusId", "status", reader),
            statusName = statusName ?: throw Util.missingProperty("statusName", "status_name",
                    reader)
        )
    }

    /**
     * Null throws instead of being written; wrap the adapter in nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: StatusItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.statusId)
        writer.name("status_name")
        stringAdapter.toJson(writer, value_.statusName)
        writer.endObject()
    }
}
