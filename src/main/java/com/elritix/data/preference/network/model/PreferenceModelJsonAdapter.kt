/*
 * Reads and writes PreferenceModel as a JSON object with a single "list" key, using Moshi.
 * fromJson hands the value to a list adapter, notes in a bitmask whether the key appeared, and
 * then calls either the plain constructor or a reflective one that takes the list, the mask and a
 * marker. toJson writes the one key back. The only state kept between calls is the cached
 * reflective constructor.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class PreferenceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferenceModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listOfBookLabelModelAdapter: JsonAdapter<List<BookLabelModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookLabelModel::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<PreferenceModel>? = null

  @Suppress("COMPATIBILITY", "MUTABLE_COLLECTION_MISMATCH")
  override fun fromJson(reader: JsonReader): PreferenceModel {
    var list_: List<BookLabelModel>? = null
    // Each property that is read clears its bit; properties left unset take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of leaving the default in place, and a repeated key
          // overwrites the earlier list.
          list_ = listOfBookLabelModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("list", "list", reader)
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
    // With "list" read, mask0 equals 0xfffffffe and the plain constructor runs; for {} it stays
    // -1, so the reflective path gets a null list with bit 0 still set.
    if (mask0 == 0xfffffffe.toInt()) {
      return PreferenceModel(
          list = list_ as List<BookLabelModel>
      )
    } else {
      val localConstructor: Constructor<PreferenceModel> = this.constructorRef ?:
          PreferenceModel::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          list_,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PreferenceModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfBookLabelModelAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PreferenceModel").append(')')
    }
}
