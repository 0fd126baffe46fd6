/*
 * Converts between JSON objects and EndPageChapterContentModel for Moshi using three keys. Reading
 * clears one bit of mask0 for each key found. When all three arrived, the primary constructor is
 * called directly; otherwise the cached synthetic default-argument constructor fills the missing
 * ones from the model's defaults. Writing emits all three keys and rejects a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class EndPageChapterContentModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EndPageChapterContentModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title",
      "content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<EndPageChapterContentModel>? = null

  override fun fromJson(reader: JsonReader): EndPageChapterContentModel {
    // Bits 0, 1 and 2 stand for chapter_id, chapter_title and content, matching their options
    // indices.
    var mask0 = -1
    // id_ starts at 0, not null, because newInstance unboxes it into an int parameter even when
    // its default is used.
    var id_: Int? = 0
    var title: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "chapter_id",
              reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "chapter_title", reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and 0x04.inv()
        }
      }
    }
    reader.endObject()
    // Every property was read, so the primary constructor can be used without defaults.
    return if (mask0 == 0xFFFFFFF8.toInt()) {
      // 0xFFFFFFF8 is -1 with the three low bits cleared. Example: a payload without content
      // leaves mask0 at 0xFFFFFFFC, so the else path runs and content becomes its default empty
      // string.
      EndPageChapterContentModel(
        id = id_!!,
        title = title!!,
        content = content!!
      )
    } else {
      // The signature is the three property types, the int mask, then the marker, and it must
      // track the model's primary constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EndPageChapterContentModel> = this.constructorRef ?:
          EndPageChapterContentModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
            id_,
            title,
            content,
            mask0,
            null
          )
    }
  }

  /**
   * Writes chapter_id, chapter_title and content in that order, and a null model throws
   * NullPointerException.
   */
  override fun toJson(writer: JsonWriter, value_: EndPageChapterContentModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chapter_id")
    intAdapter.toJson(writer, value_.id)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 48 is the exact length of GeneratedJsonAdapter(EndPageChapterContentModel), 21 + 26 + 1
   * characters.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("EndPageChapterContentModel").append(')') }
}
