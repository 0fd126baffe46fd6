/*
 * Converts a JSON object to and from RecommendBookModel by reading three keys into nullable
 * locals, then building the model once the object closes. Each key goes through a delegate fetched
 * from Moshi at construction. Unknown keys are skipped, while a null or absent known key throws.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel

/**
 * [JsonAdapter] for [RecommendBookModel].
 */
class RecommendBookModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendBookModel>() {
  /**
   * The order must match branches 0 to 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name",
      "book_cover")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java,
      emptySet(), "bookCover")

  /**
   * Called once per element when the data list of RecommendBookModels is parsed; a duplicated key
   * keeps its last value.
   */
  override fun fromJson(reader: JsonReader): RecommendBookModel {
    var bookId: Int? = null
    var bookName: String? = null
    var bookCover: ImageModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
            reader)
        1 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
            "book_name", reader)
        2 -> bookCover = imageModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bookCover", "book_cover", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For {"book_id":1,"book_name":"x"} the loop ends normally, and missingProperty is thrown here
    // for bookCover.
    reader.endObject()
    return RecommendBookModel(
        bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
        bookName = bookName ?: throw Util.missingProperty("bookName", "book_name", reader),
        bookCover = bookCover ?: throw Util.missingProperty("bookCover", "book_cover", reader)
      )
  }

  /**
   * Keys are written in options order using the same delegates as reading.
   */
  override fun toJson(writer: JsonWriter, value: RecommendBookModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.bookName)
    writer.name("book_cover")
    imageModelAdapter.toJson(writer, value.bookCover)
    writer.endObject()
  }

  /**
   * 40 = 21 prefix characters + 18 for RecommendBookModel + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RecommendBookModel").append(')')
    }
}
