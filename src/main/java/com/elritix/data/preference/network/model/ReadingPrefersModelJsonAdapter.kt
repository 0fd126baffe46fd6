/*
 * Reads and writes ReadingPrefersModel as a JSON object with one "list" key holding PreferModel
 * entries. fromJson reads the key through a parameterized list adapter and records its presence in
 * mask0. It then uses the plain constructor, or, when the key is missing, a cached reflective
 * constructor whose mask makes the empty-list default apply. toJson writes the list back under the
 * same key.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class ReadingPrefersModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadingPrefersModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listOfPreferModelAdapter: JsonAdapter<List<PreferModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PreferModel::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<ReadingPrefersModel>? = null

  @Suppress("COMPATIBILITY", "MUTABLE_COLLECTION_MISMATCH")
  override fun fromJson(reader: JsonReader): ReadingPrefersModel {
    var list: List<PreferModel>? = null
    // Each property that is read clears its bit; properties left unset take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null for "list" throws instead of falling back to emptyList(), and a duplicate key
          // keeps the last list read.
          list = listOfPreferModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
              "list", reader)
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
    // Only a mask with bit 0 cleared (0xfffffffe) selects the plain constructor; the cast holds
    // because the bit is cleared only after a non-null read.
    if (mask0 == 0xfffffffe.toInt()) {
      return ReadingPrefersModel(
          list = list as List<PreferModel>
      )
    } else {
      val localConstructor: Constructor<ReadingPrefersModel> = this.constructorRef ?:
          ReadingPrefersModel::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          list,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReadingPrefersModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfPreferModelAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  /**
   * 41 is 21 prefix characters, plus 19 for the type name, plus one closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ReadingPrefersModel").append(')')
    }
}
