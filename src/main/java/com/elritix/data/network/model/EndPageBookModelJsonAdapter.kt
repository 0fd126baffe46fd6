/*
 * Converts between JSON objects and EndPageBookModel for Moshi, mapping 24 snake_case keys to
 * properties. Reading walks the object once. It sends each key, by its index in options, to one of
 * five shared value adapters and clears that property's bit in a 32-bit mask. Once the object
 * closes, the mask picks how the model is built: a direct primary-constructor call when all 24
 * keys arrived, or else the Kotlin synthetic default-argument constructor, found by reflection and
 * cached in constructorRef. Writing emits every property in a fixed key order and rejects a null
 * model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class EndPageBookModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EndPageBookModel>() {
  /**
   * Key order matters: selectName returns the index of the matched key, and each index in fromJson
   * is wired to one property, so inserting or reordering a key here shifts every branch there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_words",
      "book_label", "book_status", "subclass_id", "author_name", "book_short_intro", "section_id",
      "last_chapter_id", "last_chapter_title", "book_name", "book_addon_icon", "book_intro",
      "subclass_name", "read_num", "book_cover", "total_rows", "pos_id", "continue_chapter_id",
      "badge_text", "recommend_text", "chapters", "book_score", "total_pv")

  /**
   * The same adapter is reused for every Int property, not just bookId; the string, float and list
   * adapters are shared the same way.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * JSON null is accepted for book_cover and stored as null, while every other key throws on an
   * explicit null.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  /**
   * Built from a parameterized List type so each element is converted by whatever adapter Moshi
   * resolves for EndPageChapterContentModel.
   */
  private val listOfEndPageChapterContentModelAdapter:
      JsonAdapter<List<EndPageChapterContentModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EndPageChapterContentModel::class.java), emptySet(), "chapters")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "score")

  @Volatile
  private var constructorRef: Constructor<EndPageBookModel>? = null

  /**
   * Each property starts unset with its mask bit on, and reading a key fills the local and clears
   * that bit; a duplicate key overwrites the earlier value. Example: a payload with every key
   * except book_score leaves bit 0x400000 set, so mask0 ends as 0xFF400000, the synthetic
   * constructor path is taken, and score gets its declared default.
   */
  override fun fromJson(reader: JsonReader): EndPageBookModel {
    // Primitive-typed locals start at 0 rather than null because newInstance must unbox them into
    // int and float parameters even when the mask tells the constructor to ignore them, and a null
    // there would fail.
    var bookId: Int? = 0
    var wordCount: Int? = 0
    var label: String? = null
    var status: Int? = 0
    var subclassId: Int? = 0
    var authorName: String? = null
    var shortIntro: String? = null
    var sectionId: Int? = 0
    var lastChapterId: Int? = 0
    var lastChapterTitle: String? = null
    var name: String? = null
    var bookAddonIcon: String? = null
    var intro: String? = null
    var subclassName: String? = null
    var readNumber: Int? = 0
    var cover: ImageModel? = null
    var totalRows: Int? = 0
    var posId: Int? = 0
    var continueChapterId: Int? = 0
    var badgeText: String? = null
    var recommendText: String? = null
    var chapters: List<EndPageChapterContentModel>? = null
    var score: Float? = 0f
    var totalPv: String? = null
    // All 32 bits start set; bits 0 through 23 match the options keys in order, and the top 8 bits
    // are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is consumed together with its value so the reader stays aligned on the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws a JsonDataException that names both the property and the
          // JSON key.
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
              reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount",
              "book_words", reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
              "book_label", reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "book_status", reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          subclassId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassId",
              "subclass_id", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName",
              "author_name", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          shortIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortIntro",
              "book_short_intro", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
              "section_id", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          lastChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterId",
              "last_chapter_id", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          lastChapterTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name",
              reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          bookAddonIcon = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bookAddonIcon", "book_addon_icon", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro",
              "book_intro", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          subclassName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("subclassName", "subclass_name", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          readNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readNumber",
              "read_num", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          // No null check here: a JSON null is stored and the bit is still cleared, so an explicit
          // null overrides the default.
          cover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          totalRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRows",
              "total_rows", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          posId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posId", "pos_id",
              reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          continueChapterId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("continueChapterId", "continue_chapter_id", reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeText",
              "badge_text", reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          recommendText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("recommendText", "recommend_text", reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          // A missing chapters key falls back to the default, but an explicit JSON null throws.
          chapters = listOfEndPageChapterContentModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("chapters", "chapters", reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
              "book_score", reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPv",
              "total_pv", reader)
          mask0 = mask0 and 0x800000.inv()
        }
      }
    }
    // The object must be closed before either construction path runs.
    reader.endObject()
    // Every property was read, so the primary constructor can be used without defaults.
    return if (mask0 == 0xFF000000.toInt()) {
      // Each !! holds because every branch above except cover either assigned a non-null value or
      // threw.
      EndPageBookModel(
        bookId = bookId!!,
        wordCount = wordCount!!,
        label = label!!,
        status = status!!,
        subclassId = subclassId!!,
        authorName = authorName!!,
        shortIntro = shortIntro!!,
        sectionId = sectionId!!,
        lastChapterId = lastChapterId!!,
        lastChapterTitle = lastChapterTitle!!,
        name = name!!,
        bookAddonIcon = bookAddonIcon!!,
        intro = intro!!,
        subclassName = subclassName!!,
        readNumber = readNumber!!,
        cover = cover,
        totalRows = totalRows!!,
        posId = posId!!,
        continueChapterId = continueChapterId!!,
        badgeText = badgeText!!,
        recommendText = recommendText!!,
        chapters = chapters!!,
        score = score!!,
        totalPv = totalPv!!
      )
    } else {
      // Bits still set in mask0 tell the synthetic constructor which parameters to replace with
      // their declared defaults. Its signature is the 24 property types in order, then the int
      // mask, then the marker type, and it has to match the model's primary constructor exactly or
      // the lookup fails.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EndPageBookModel> = this.constructorRef ?:
          EndPageBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, ImageModel::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, List::class.java, Float::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow constructor order, with mask0 in the mask slot and the trailing null
      // filling the marker parameter.
      localConstructor.newInstance(
            bookId,
            wordCount,
            label,
            status,
            subclassId,
            authorName,
            shortIntro,
            sectionId,
            lastChapterId,
            lastChapterTitle,
            name,
            bookAddonIcon,
            intro,
            subclassName,
            readNumber,
            cover,
            totalRows,
            posId,
            continueChapterId,
            badgeText,
            recommendText,
            chapters,
            score,
            totalPv,
            mask0,
            null
          )
    }
  }

  /**
   * Writes all 24 keys in the same order as options, including book_cover when cover is null. A
   * null model throws, so a caller that needs null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: EndPageBookModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("book_words")
    intAdapter.toJson(writer, value_.wordCount)
    writer.name("book_label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("book_status")
    intAdapter.toJson(writer, value_.status)
    writer.name("subclass_id")
    intAdapter.toJson(writer, value_.subclassId)
    writer.name("author_name")
    stringAdapter.toJson(writer, value_.authorName)
    writer.name("book_short_intro")
    stringAdapter.toJson(writer, value_.shortIntro)
    writer.name("section_id")
    intAdapter.toJson(writer, value_.sectionId)
    writer.name("last_chapter_id")
    intAdapter.toJson(writer, value_.lastChapterId)
    writer.name("last_chapter_title")
    stringAdapter.toJson(writer, value_.lastChapterTitle)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("book_addon_icon")
    stringAdapter.toJson(writer, value_.bookAddonIcon)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value_.intro)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value_.subclassName)
    writer.name("read_num")
    intAdapter.toJson(writer, value_.readNumber)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value_.cover)
    writer.name("total_rows")
    intAdapter.toJson(writer, value_.totalRows)
    writer.name("pos_id")
    intAdapter.toJson(writer, value_.posId)
    writer.name("continue_chapter_id")
    intAdapter.toJson(writer, value_.continueChapterId)
    writer.name("badge_text")
    stringAdapter.toJson(writer, value_.badgeText)
    writer.name("recommend_text")
    stringAdapter.toJson(writer, value_.recommendText)
    writer.name("chapters")
    listOfEndPageChapterContentModelAdapter.toJson(writer, value_.chapters)
    writer.name("book_score")
    floatAdapter.toJson(writer, value_.score)
    writer.name("total_pv")
    stringAdapter.toJson(writer, value_.totalPv)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact length of GeneratedJsonAdapter(EndPageBookModel), 21 + 16 + 1
   * characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EndPageBookModel").append(')') }
}
