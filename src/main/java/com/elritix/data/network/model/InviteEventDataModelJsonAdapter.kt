/*
 * Converts InviteEventDataModel to and from a flat JSON object. fromJson matches keys through the
 * options table and parses values with the int and string adapters taken from Moshi at
 * construction. It builds the model only once the whole object is consumed, while toJson always
 * writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviteEventDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<InviteEventDataModel>() {
  /**
   * The position of each name here is the index selectName returns, so this order must stay in
   * step with the when branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_id", "event_name",
      "event_desc", "event_img")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "eventId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventName")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("InviteEventDataModel").append(')') }

  override fun fromJson(reader: JsonReader): InviteEventDataModel {
    var eventId: Int? = 0
    var eventName: String? = null
    var eventDesc: String? = null
    var eventImg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key throws instead of falling back to the default, and a
        // repeated key simply overwrites the earlier value.
        0 -> eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
            "event_id", reader)
        1 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
            "event_name", reader)
        2 -> eventDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventDesc",
            "event_desc", reader)
        3 -> eventImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventImg",
            "event_img", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the input leave their local at its start value, so {"event_id": 7} gives
    // eventId 7 and three empty strings.
    return InviteEventDataModel(
        eventId = eventId ?: 0,
        eventName = eventName ?: "",
        eventDesc = eventDesc ?: "",
        eventImg = eventImg ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, value_: InviteEventDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event_id")
    intAdapter.toJson(writer, value_.eventId)
    writer.name("event_name")
    stringAdapter.toJson(writer, value_.eventName)
    writer.name("event_desc")
    stringAdapter.toJson(writer, value_.eventDesc)
    writer.name("event_img")
    stringAdapter.toJson(writer, value_.eventImg)
    writer.endObject()
  }
}
