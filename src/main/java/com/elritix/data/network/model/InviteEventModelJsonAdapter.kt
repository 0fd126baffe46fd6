/*
 * Reads and writes InviteEventModel as a JSON object whose data member goes through the
 * InviteEventDataModel adapter that Moshi supplies, so one call here also decodes the nested
 * event. code and msg use shared int and string adapters, unknown keys are skipped, and the model
 * is built after endObject.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviteEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<InviteEventModel>() {
  /**
   * Index order here must match the when branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  private val nullableInviteEventDataModelAdapter: JsonAdapter<InviteEventDataModel?> =
      moshi.adapter(InviteEventDataModel::class.java, emptySet(), "data")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("InviteEventModel").append(')') }

  override fun fromJson(reader: JsonReader): InviteEventModel {
    var code: Int? = 0
    var msg: String? = null
    var data: InviteEventDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for code or msg throws, while a missing key falls back to 0 or an empty
        // string in the constructor call below.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
        // There is no null check here, so both a JSON null and an absent data key leave data as
        // null.
        2 -> data = nullableInviteEventDataModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InviteEventModel(
        code = code ?: 0,
        msg = msg ?: "",
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: InviteEventModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("data")
    nullableInviteEventDataModelAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
