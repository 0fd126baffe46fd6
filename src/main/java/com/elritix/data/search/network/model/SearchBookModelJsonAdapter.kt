package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel

import java.lang.reflect.Constructor

/**
 * Generated code. Do Not Edit.
 */
public class SearchBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchBookModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id",
      "book_name", "author_name", "book_label", "book_intro", "book_words", "book_status",
      "book_tags", "book_addon_icon", "class_name", "subclass_name", "book_cover", "book_score",
      "total_pv", "vip_book_label")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter<ImageModel?>(ImageModel::class.java,
      emptySet(), "cover")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType,
      emptySet(), "bookScore")

  @Volatile
  private var constructorRef: Constructor<SearchBookModel>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SearchBookModel").append(')') }

  override fun fromJson(reader: JsonReader): SearchBookModel {
    var id: Int? = 0
    var sectionId: Int? = 0
    var name: String? = null
    var authorName: String? = null
    var label: String? = null
    var intro: String? = null
    var wordCount: Int? = 0
    var status: Int? = 0
    var tags: String? = null
    var bookTag: String? = null
    var className: String? = null
    var subclassName: String? = null
    var cover: ImageModel? = null
    var bookScore: Float? = 0f
    var totalPv: String? = null
    var vipBookLabel: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "book_id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          sectionId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sectionId", "section_id", reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name",
              reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        3 -> {
          authorName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("authorName", "author_name", reader)
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
              "book_label", reader)
          mask0 = mask0 and 0x00000010.inv()
        }

        5 -> {
          intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro",
              "book_intro", reader)
          mask0 = mask0 and 0x00000020.inv()
        }

        6 -> {
          wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount",
              "book_words", reader)
          mask0 = mask0 and 0x00000040.inv()
        }

        7 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "book_status", reader)
          mask0 = mask0 and 0x00000080.inv()
        }

        8 -> {
          tags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "book_tags",
              reader)
          mask0 = mask0 and 0x00000100.inv()
        }

        9 -> {
          bookTag = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bookTag", "book_addon_icon", reader)
          mask0 = mask0 and 0x00000200.inv()
        }

        10 -> {
          className = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("className", "class_name", reader)
          mask0 = mask0 and 0x00000400.inv()
        }

        11 -> {
          subclassName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("subclassName", "subclass_name", reader)
          mask0 = mask0 and 0x00000800.inv()
        }

        12 -> {
          cover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }

        13 -> {
          bookScore = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bookScore", "book_score", reader)
          mask0 = mask0 and 0x00002000.inv()
        }

        14 -> {
          totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPv",
              "total_pv", reader)
          mask0 = mask0 and 0x00004000.inv()
        }

        15 -> {
          vipBookLabel = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("vipBookLabel", "vip_book_label", reader)
          mask0 = mask0 and 0x00008000.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xFFFF0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchBookModel(
          bookId = id!!,
          sectionId = sectionId!!,
          name = name!!,
          authorName = authorName!!,
          label = label!!,
          intro = intro!!,
          bookWords = wordCount!!,
          bookStatus = status!!,
          tags = tags!!,
          bookTag = bookTag!!,
          className = className!!,
          subclassName = subclassName!!,
          bookCover = cover,
          bookScore = bookScore!!,
          totalPv = totalPv!!,
          vipBookLabel = vipBookLabel!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchBookModel> = this.constructorRef ?:
          SearchBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImageModel::class.java, Float::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          sectionId,
          name,
          authorName,
          label,
          intro,
          wordCount,
          status,
          tags,
          bookTag,
          className,
          subclassName,
          cover,
          bookScore,
          totalPv,
          vipBookLabel,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchBookModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("section_id")
    intAdapter.toJson(writer, value.sectionId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.name)
    writer.name("author_name")
    stringAdapter.toJson(writer, value.authorName)
    writer.name("book_label")
    stringAdapter.toJson(writer, value.label)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value.intro)
    writer.name("book_words")
    intAdapter.toJson(writer, value.bookWords)
    writer.name("book_status")
    intAdapter.toJson(writer, value.bookStatus)
    writer.name("book_tags")
    stringAdapter.toJson(writer, value.tags)
    writer.name("book_addon_icon")
    stringAdapter.toJson(writer, value.bookTag)
    writer.name("class_name")
    stringAdapter.toJson(writer, value.className)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value.subclassName)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value.bookCover)
    writer.name("book_score")
    floatAdapter.toJson(writer, value.bookScore)
    writer.name("total_pv")
    stringAdapter.toJson(writer, value.totalPv)
    writer.name("vip_book_label")
    intAdapter.toJson(writer, value.vipBookLabel)
    writer.endObject()
  }
}
