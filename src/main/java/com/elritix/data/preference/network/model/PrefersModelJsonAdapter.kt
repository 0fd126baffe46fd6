/*
 * Reads and writes PrefersModel as a JSON object with "select_type", "section" and "select". The
 * two integers share one int adapter, and the list goes through a PrefersItemModel list adapter.
 * The model declares no defaults, so fromJson needs no bitmask or reflection: it collects the
 * three values in any order, skips unknown keys, and then calls the constructor directly. toJson
 * writes the keys in the fixed order above.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PrefersModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrefersModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("select_type", "section",
      "select")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "selectType")

  private val listOfPrefersItemModelAdapter: JsonAdapter<List<PrefersItemModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PrefersItemModel::class.java),
      emptySet(), "select")

  override fun fromJson(reader: JsonReader): PrefersModel {
    var selectType: Int? = null
    var section: Int? = null
    var select: List<PrefersItemModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws at once, naming both the property and its
        // JSON key.
        0 -> selectType = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("selectType", "select_type", reader)
        1 -> section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section",
            reader)
        2 -> select = listOfPrefersItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("select",
            "select", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws missingProperty; for
    // example {"section":1,"select":[]} fails on selectType.
    return PrefersModel(
        selectType = selectType ?: throw Util.missingProperty("selectType", "select_type", reader),
        section = section ?: throw Util.missingProperty("section", "section", reader),
        select = select ?: throw Util.missingProperty("select", "select", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrefersModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("select_type")
    intAdapter.toJson(writer, value_.selectType)
    writer.name("section")
    intAdapter.toJson(writer, value_.section)
    writer.name("select")
    listOfPrefersItemModelAdapter.toJson(writer, value_.select)
    writer.endObject()
  }

  /**
   * 34 is the exact length of the result: 21 prefix characters, 12 for the type name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PrefersModel").append(')')
    }
}
