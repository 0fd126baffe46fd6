/*
 * Converts JSON objects with the keys "app_link" and "tag_name" to and from TopTagModel through
 * Moshi's String adapter. fromJson tracks the keys it has read in a bit mask. It builds the model
 * directly when both keys appear, and otherwise uses a cached defaults constructor that leaves
 * each missing field at its empty-string default. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopTagModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopTagModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("app_link", "tag_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appLink")

  @Volatile
  private var constructorRef: Constructor<TopTagModel>? = null

  override fun fromJson(reader: JsonReader): TopTagModel {
    var appLink: String? = null
    var tagName: String? = null
    // Bit 0 stands for app_link and bit 1 for tag_name, and reading both gives 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A null value for either key throws instead of falling back to the default.
          appLink = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLink", "app_link",
              reader)
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          tagName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagName", "tag_name",
              reader)
          mask0 = mask0 and (0xfffffffd).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == (0xfffffffc).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TopTagModel(
          appLink = appLink!!,
          tagName = tagName!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TopTagModel> = this.constructorRef ?:
          TopTagModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON with only tag_name leaves the mask at 0xfffffffe, so the set bit 0 makes the
      // constructor default appLink.
      return localConstructor.newInstance(
          appLink,
          tagName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TopTagModel?) {
    // Null models are refused here, so callers that need null output must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_link")
    this.stringAdapter.toJson(writer, value_.appLink)
    writer.name("tag_name")
    this.stringAdapter.toJson(writer, value_.tagName)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("TopTagModel").append(')')
  }
}
