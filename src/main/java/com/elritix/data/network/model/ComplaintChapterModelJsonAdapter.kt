/*
 * Converts ComplaintChapterModel to and from a JSON object with the keys "code", "desc" and
 * "data", handing each value to a Moshi adapter fetched once in init. toJson writes all three keys
 * in a fixed order. fromJson accepts the keys in any order, skips unknown ones and records in a
 * bit mask which keys it read. If all three were read it calls the plain constructor; otherwise it
 * uses Kotlin's default-argument constructor, found by reflection and cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComplaintChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintChapterModel>() {
  /**
   * Filled on the first parse that lacks a key. Volatile, so other threads see it once it is set;
   * if two threads race, each looks up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ComplaintChapterModel>? = null

  private val complaintChapterDataModelAdapter: JsonAdapter<ComplaintChapterDataModel>

  private val options: JsonReader.Options

  private val intAdapter: JsonAdapter<Int>

  private val stringAdapter: JsonAdapter<String>

  init {
    // The position of each name here is the index selectName returns, so 0, 1 and 2 in fromJson
    // depend on this order.
    this.options = JsonReader.Options.of("code", "desc", "data")
    this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "code")
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "desc")
    this.complaintChapterDataModelAdapter =
      moshi.adapter(ComplaintChapterDataModel::class.java, emptySet(), "data")
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(ComplaintChapterModel)")
  }

  override fun toJson(jsonWriter: JsonWriter, complaintChapterModel: ComplaintChapterModel?) {
    // A null model is rejected; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (complaintChapterModel == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    jsonWriter.beginObject()
    jsonWriter.name("code")
    this.intAdapter.toJson(jsonWriter, complaintChapterModel.code)
    jsonWriter.name("desc")
    this.stringAdapter.toJson(jsonWriter, complaintChapterModel.desc)
    jsonWriter.name("data")
    this.complaintChapterDataModelAdapter.toJson(jsonWriter, complaintChapterModel.data)
    jsonWriter.endObject()
  }

  override fun fromJson(reader: JsonReader): ComplaintChapterModel {
    var code: Int? = 0
    reader.beginObject()

    var desc: String? = null
    var data: ComplaintChapterDataModel? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of leaving the initial value in place.
          code = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          desc = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          data = this.complaintChapterDataModelAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
          mask = mask and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared, so all three keys were read; for example, a missing
    // "desc" leaves mask at -1 and ~1 and ~4, which is -6.
    if (mask == -8) {
      return ComplaintChapterModel(code as Int, desc as String, data as ComplaintChapterDataModel)
    }
    val constructor: Constructor<ComplaintChapterModel> = this.constructorRef
      ?: ComplaintChapterModel::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType,
        String::class.java,
        ComplaintChapterDataModel::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // Bits still set in mask make the default-argument constructor use the declared default for
    // those parameters; the trailing null fills the marker slot.
    return constructor.newInstance(code, desc, data, mask, null)
  }
}
