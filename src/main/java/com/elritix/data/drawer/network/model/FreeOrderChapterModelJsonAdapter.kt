/*
 * Converts a JSON object to and from FreeOrderChapterModel through Moshi, mapping eight snake_case
 * keys onto the model's properties. Delegate adapters are fetched once at construction, and each
 * is shared by every property of the same type. Reading fills nullable locals while the object is
 * open and builds the model only after it closes. A null result fails at its key, while an absent
 * key fails only at the end.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel

/**
 * [JsonAdapter] for [FreeOrderChapterModel].
 */
class FreeOrderChapterModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FreeOrderChapterModel>() {
  /**
   * selectName returns the index of the matched key in this list or -1, so the order here must
   * match the numbered branches in fromJson. Swapping two entries would send values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
      "book_name", "book_cover", "chapter_title", "status", "end_time", "countdown")

  /**
   * Shared by bookId and chapterId; the last argument only names a property for Moshi's lookup
   * error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  /**
   * Shared by bookName, chapterTitle and status.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java,
      emptySet(), "bookCover")

  /**
   * Shared by endTime and countDown.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "endTime")

  override fun fromJson(reader: JsonReader): FreeOrderChapterModel {
    // Every local starts null so that, after the loop, null means the key never appeared.
    var bookId: Int? = null
    var chapterId: Int? = null
    var bookName: String? = null
    var bookCover: ImageModel? = null
    var chapterTitle: String? = null
    var status: String? = null
    var endTime: Long? = null
    var countDown: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins; a delegate
      // returning null stops parsing at once with unexpectedNull.
      when (reader.selectName(options)) {
        0 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
            reader)
        1 -> chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
            "chapter_id", reader)
        2 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
            "book_name", reader)
        3 -> bookCover = imageModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bookCover", "book_cover", reader)
        4 -> chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "chapterTitle", "chapter_title", reader)
        5 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        6 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "end_time", reader)
        7 -> countDown = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countDown",
            "countdown", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // All presence checks run after endObject, so an object missing only "countdown" is read to
    // its closing brace before missingProperty is thrown for countDown.
    reader.endObject()
    return FreeOrderChapterModel(
        bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
        chapterId = chapterId ?: throw Util.missingProperty("chapterId", "chapter_id", reader),
        bookName = bookName ?: throw Util.missingProperty("bookName", "book_name", reader),
        bookCover = bookCover ?: throw Util.missingProperty("bookCover", "book_cover", reader),
        chapterTitle = chapterTitle ?: throw Util.missingProperty("chapterTitle", "chapter_title",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "end_time", reader),
        countDown = countDown ?: throw Util.missingProperty("countDown", "countdown", reader)
      )
  }

  /**
   * Writes keys in the same order as options, using the same shared delegates as fromJson.
   */
  override fun toJson(writer: JsonWriter, value: FreeOrderChapterModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value.chapterId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.bookName)
    writer.name("book_cover")
    imageModelAdapter.toJson(writer, value.bookCover)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value.chapterTitle)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("end_time")
    longAdapter.toJson(writer, value.endTime)
    writer.name("countdown")
    longAdapter.toJson(writer, value.countDown)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 characters of prefix with its opening parenthesis, 21 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FreeOrderChapterModel").append(')')
    }
}
