/*
 * Converts StatusItemModel to and from JSON, mapping status and status_name to statusId and
 * statusName. Both fields are required: fromJson collects them in nullable locals, then throws if
 * either is still absent once the object ends.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<StatusItemModel>() {
    /**
     * Index 0 is status and index 1 is status_name, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "statusId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "statusName")

    override fun fromJson(reader: JsonReader): StatusItemModel {
        var statusId: Int? = null
        var statusName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once; a repeated key simply overwrites the earlier value.
                0 -> statusId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusId", "status", reader)
                1 -> statusName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusName", "status_name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, after the whole object is consumed. Example:
        // {"status": 3} reads statusId 3 and then throws missingProperty for statusName.
        return StatusItemModel(
                statusId = statusId ?: throw Util.missingProperty("statusId", "status", reader),
                statusName = statusName ?: throw Util.missingProperty("statusName",
                        "status_name", reader)
        )
    }

    /**
     * Writes both keys every time, in the order status then status_name; a null model throws.
     */
    override fun toJson(writer: JsonWriter, value: StatusItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.statusId)
        writer.name("status_name")
        stringAdapter.toJson(writer, value.statusName)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the built name.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter").append('(').append("StatusItemModel").append(')') }
}
