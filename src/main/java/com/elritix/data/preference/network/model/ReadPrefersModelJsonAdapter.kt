/*
 * Reads and writes ReadPrefersModel as a JSON object whose "class_ids" key holds an integer array.
 * fromJson reads the array through an IntArray adapter from Moshi and tracks presence in a one-bit
 * mask. When the key is absent, it calls a cached reflective constructor with the mask so the
 * empty-array default applies. toJson writes the array under the same key.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class ReadPrefersModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadPrefersModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("class_ids")

  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
      emptySet(), "classIds")

  /**
   * Looked up on first need; volatile so the stored reference is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ReadPrefersModel>? = null

  override fun fromJson(reader: JsonReader): ReadPrefersModel {
    var classIds: IntArray? = null
    // Each property that is read clears its bit; properties left unset take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          classIds = intArrayAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("classIds", "class_ids", reader)
          // Clears bit 0, so -1 becomes 0xfffffffe, which the check below treats as all fields
          // present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return ReadPrefersModel(
          classIds = classIds as IntArray
      )
    } else {
      // For an input of {} mask0 is still -1, and the constructor receives the null array, the
      // mask and a null marker; the set bit 0 makes it use intArrayOf().
      val localConstructor: Constructor<ReadPrefersModel> = this.constructorRef ?:
          ReadPrefersModel::class.java.getDeclaredConstructor(IntArray::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          classIds,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReadPrefersModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("class_ids")
    intArrayAdapter.toJson(writer, value_.classIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReadPrefersModel").append(')')
    }
}
