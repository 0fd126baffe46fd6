/*
 * Reads and writes PrefersItemModel as a JSON object with "tag_value" and "tag_type", both handled
 * by one shared string adapter. fromJson clears one mask bit for each key it meets. It then uses
 * the plain constructor when both keys were present, and otherwise a cached reflective constructor
 * that receives the mask so the absent fields take their defaults. toJson writes both keys, in
 * that order.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class PrefersItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrefersItemModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag_value", "tag_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tagValue")

  /**
   * Cached after the first lookup and volatile so a stored reference is seen by other threads; two
   * threads racing here only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PrefersItemModel>? = null

  override fun fromJson(reader: JsonReader): PrefersItemModel {
    var tagValue: String? = null
    var tagType: String? = null
    // Each property that is read clears its bit; properties left unset take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tagValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagValue",
              "tag_value", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tagType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagType",
              "tag_type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 and 1 gives 0xfffffffc; if only "tag_value" was read, mask0 is 0xfffffffd,
    // bit 1 stays set and tagType falls back to an empty string.
    if (mask0 == 0xfffffffc.toInt()) {
      return PrefersItemModel(
          tagValue = tagValue as String,
          tagType = tagType as String
      )
    } else {
      val localConstructor: Constructor<PrefersItemModel> = this.constructorRef ?:
          PrefersItemModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          tagValue,
          tagType,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: PrefersItemModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag_value")
    stringAdapter.toJson(writer, value_.tagValue)
    writer.name("tag_type")
    stringAdapter.toJson(writer, value_.tagType)
    writer.endObject()
  }

  /**
   * Capacity 38 matches the built text: 21 characters of prefix, 16 of type name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PrefersItemModel").append(')')
    }
}
