/*
 * Converts a JSON object to and from FreeOrderModel, delegating each of its three keys to a nested
 * adapter that Moshi supplies once at construction. Reading collects values in nullable locals and
 * builds the model after the object closes. Unknown keys are skipped, and a null or absent known
 * key throws.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FreeOrderModel].
 */
class FreeOrderModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FreeOrderModel>() {
  /**
   * The index order here must match branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chapter_list", "event_info",
      "recommend_books")

  /**
   * Types.newParameterizedType keeps the element type, so each element of the list is parsed as a
   * FreeOrderChapterModel.
   */
  private val listOfFreeOrderChapterModelAdapter: JsonAdapter<List<FreeOrderChapterModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FreeOrderChapterModel::class.java),
      emptySet(), "chapterList")

  private val eventInfoModelAdapter: JsonAdapter<EventInfoModel> =
      moshi.adapter(EventInfoModel::class.java, emptySet(), "eventInfo")

  private val recommendBookModelsAdapter: JsonAdapter<RecommendBookModels> =
      moshi.adapter(RecommendBookModels::class.java, emptySet(), "recommendBooks")

  /**
   * An empty "chapter_list" array yields an empty list and passes; only a null result or an absent
   * key fails. Any error thrown inside a nested chapter or book object propagates out of this
   * call.
   */
  override fun fromJson(reader: JsonReader): FreeOrderModel {
    var chapterList: List<FreeOrderChapterModel>? = null
    var eventInfo: EventInfoModel? = null
    var recommendBooks: RecommendBookModels? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> chapterList = listOfFreeOrderChapterModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("chapterList", "chapter_list", reader)
        1 -> eventInfo = eventInfoModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eventInfo", "event_info", reader)
        2 -> recommendBooks = recommendBookModelsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recommendBooks", "recommend_books", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before missing keys are reported.
    reader.endObject()
    return FreeOrderModel(
        chapterList = chapterList ?: throw Util.missingProperty("chapterList", "chapter_list",
            reader),
        eventInfo = eventInfo ?: throw Util.missingProperty("eventInfo", "event_info", reader),
        recommendBooks = recommendBooks ?: throw Util.missingProperty("recommendBooks",
            "recommend_books", reader)
      )
  }

  /**
   * Nested values are written by the same delegates used for reading, so the chapter list goes out
   * as an array of chapter objects.
   */
  override fun toJson(writer: JsonWriter, value: FreeOrderModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chapter_list")
    listOfFreeOrderChapterModelAdapter.toJson(writer, value.chapterList)
    writer.name("event_info")
    eventInfoModelAdapter.toJson(writer, value.eventInfo)
    writer.name("recommend_books")
    recommendBookModelsAdapter.toJson(writer, value.recommendBooks)
    writer.endObject()
  }

  /**
   * 36 = 21 prefix characters + 14 for FreeOrderModel + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FreeOrderModel").append(')')
    }
}
