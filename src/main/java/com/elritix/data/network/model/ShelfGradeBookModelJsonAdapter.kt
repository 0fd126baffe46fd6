/*
 * Converts JSON objects to and from ShelfGradeBookModel, using shared adapters for ints, strings
 * and the nested ImageModel. fromJson collects the seven keys into nullable locals in any order
 * and skips unknown keys. Only after the object closes does it check that each key arrived,
 * throwing for the first missing one. Because no field has a default, there is no mask or
 * reflective constructor. toJson writes all seven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel

class ShelfGradeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfGradeBookModel>() {

  /**
   * Indices 0 to 6 follow this order and decide which when branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id",
      "book_name", "section_id", "book_cover", "badge_text", "badge_color", "group_id")

  /**
   * Shared by book_id, section_id and group_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "bookId")

  /**
   * Shared by book_name, badge_text and badge_color.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java,
      emptySet(), "bookCover")

  override fun fromJson(reader: JsonReader): ShelfGradeBookModel {
    reader.beginObject()

    // Each local stays null until its key is read, which is how absence is detected after the
    // loop.
    var bookId: Int? = null
    var bookName: String? = null
    var sectionId: Int? = null
    var bookCover: ImageModel? = null
    var badgeText: String? = null
    var badgeColor: String? = null
    var groupId: Int? = null
    while (reader.hasNext()) {
      // selectName gives the index in options, or -1 for an unknown key, whose name and value are
      // then skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // An explicit JSON null throws here, naming both the Kotlin and the JSON name; a repeated
        // key overwrites the earlier value.
        0 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
            "book_id", reader)

        1 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
            "book_name", reader)

        2 -> sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
            "section_id", reader)

        3 -> bookCover = imageModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookCover",
            "book_cover", reader)

        4 -> badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeText",
            "badge_text", reader)

        5 -> badgeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeColor",
            "badge_color", reader)

        6 -> groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "group_id", reader)

        else -> {}
      }
    }
    reader.endObject()
    // Missing keys are checked in parameter order, so an object lacking both book_name and
    // group_id reports book_name.
    return ShelfGradeBookModel(
        bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
        bookName = bookName ?: throw Util.missingProperty("bookName", "book_name", reader),
        sectionId = sectionId ?: throw Util.missingProperty("sectionId", "section_id", reader),
        bookCover = bookCover ?: throw Util.missingProperty("bookCover", "book_cover", reader),
        badgeText = badgeText ?: throw Util.missingProperty("badgeText", "badge_text", reader),
        badgeColor = badgeColor ?: throw Util.missingProperty("badgeColor", "badge_color", reader),
        groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShelfGradeBookModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.bookName)
    writer.name("section_id")
    intAdapter.toJson(writer, value_.sectionId)
    writer.name("book_cover")
    imageModelAdapter.toJson(writer, value_.bookCover)
    writer.name("badge_text")
    stringAdapter.toJson(writer, value_.badgeText)
    writer.name("badge_color")
    stringAdapter.toJson(writer, value_.badgeColor)
    writer.name("group_id")
    intAdapter.toJson(writer, value_.groupId)
    writer.endObject()
  }

  /**
   * Capacity 41 is the 21-character prefix, 19 for the model name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("ShelfGradeBookModel")
      append(')')
    }
}
