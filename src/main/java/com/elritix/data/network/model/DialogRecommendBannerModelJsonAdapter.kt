/*
 * Converts DialogRecommendBannerModel to and from a JSON object with the keys url, title and
 * image_url. fromJson accepts the keys in any order, skips unknown ones and records in mask0 which
 * keys it saw. If all three appeared, it calls the constructor directly; otherwise it calls the
 * default-filling constructor by reflection and caches it in constructorRef after the first
 * lookup. toJson always writes the three keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DialogRecommendBannerModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DialogRecommendBannerModel>() {
  /**
   * Each name's index here is what selectName returns and the mask0 bit that key clears: url is 0,
   * title is 1 and image_url is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "title", "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<DialogRecommendBannerModel>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DialogRecommendBannerModel").append(')') }

  override fun fromJson(reader: JsonReader): DialogRecommendBannerModel {
    var url: String? = null
    var title: String? = null
    var imageUrl: String? = null
    // All bits start set, so a bit still set at the end marks a key that was absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of falling back to a default value.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means the low three bits are cleared. For example, {"url":"a","title":"b"} leaves
    // 0xfffffffc, so imageUrl comes from the class default.
    return if (mask0 == 0xfffffff8.toInt()) {
      DialogRecommendBannerModel(
        url = url!!,
        title = title!!,
        imageUrl = imageUrl!!
      )
    } else {
      val localConstructor: Constructor<DialogRecommendBannerModel> = this.constructorRef ?:
          DialogRecommendBannerModel::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(
          url,
          title,
          imageUrl,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: DialogRecommendBannerModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }
}
