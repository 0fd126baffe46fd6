/*
 * Serializes CostBookModel to a JSON object with eleven fixed keys and parses such objects back,
 * sharing one Moshi adapter per value type across properties. fromJson matches keys through
 * options and skips unknown keys. It stores values in nullable locals and clears one mask bit for
 * each property it reads that has a default. A fully read object goes straight to the constructor.
 * Otherwise the default-argument constructor fills the gaps; it is looked up once by reflection
 * and cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class CostBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CostBookModel>() {
  /**
   * Set lazily on the first partial object and visible across threads; a race only repeats the
   * same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CostBookModel>? = null

  private val options: JsonReader.Options

  private val booleanAdapter: JsonAdapter<Boolean>

  private val intAdapter: JsonAdapter<Int>

  private val longAdapter: JsonAdapter<Long>

  private val nullableImageModelAdapter: JsonAdapter<ImageModel?>

  private val stringAdapter: JsonAdapter<String>

  init {
    // Index k in this list is what selectName returns, and branch k clears bit 1 shl k, so
    // reordering names means changing both the branches and the mask constant.
    this.options = JsonReader.Options.of("coin", "premium", "cost_num", "book_id", "book_name", "author_name", "is_discount", "book_cover", "whole_subscribe", "cost_time", "section_id")
    this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "coin")
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "bookName")
    this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "isDiscount")
    // bookCover is the only nullable property, so it alone uses an adapter typed to allow null.
    this.nullableImageModelAdapter = moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")
    this.longAdapter = moshi.adapter(Long::class.java, emptySet(), "costTime")
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(CostBookModel)")
  }

  override fun toJson(jsonWriter: JsonWriter, costBookModel: CostBookModel?) {
    // A null model is rejected; callers needing null must use nullSafe().
    if (costBookModel == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, always all eleven.
    jsonWriter.beginObject()
    jsonWriter.name("coin")
    this.intAdapter.toJson(jsonWriter, costBookModel.coin)
    jsonWriter.name("premium")
    this.intAdapter.toJson(jsonWriter, costBookModel.premium)
    jsonWriter.name("cost_num")
    this.intAdapter.toJson(jsonWriter, costBookModel.costNum)
    jsonWriter.name("book_id")
    this.intAdapter.toJson(jsonWriter, costBookModel.bookId)
    jsonWriter.name("book_name")
    this.stringAdapter.toJson(jsonWriter, costBookModel.bookName)
    jsonWriter.name("author_name")
    this.stringAdapter.toJson(jsonWriter, costBookModel.authorName)
    jsonWriter.name("is_discount")
    this.booleanAdapter.toJson(jsonWriter, costBookModel.isDiscount)
    jsonWriter.name("book_cover")
    this.nullableImageModelAdapter.toJson(jsonWriter, costBookModel.bookCover)
    jsonWriter.name("whole_subscribe")
    this.booleanAdapter.toJson(jsonWriter, costBookModel.entireSubscription)
    jsonWriter.name("cost_time")
    this.longAdapter.toJson(jsonWriter, costBookModel.costTime)
    jsonWriter.name("section_id")
    this.intAdapter.toJson(jsonWriter, costBookModel.section)
    jsonWriter.endObject()
  }

  override fun fromJson(reader: JsonReader): CostBookModel {
    var coin: Int? = 0
    var isDiscount: Boolean? = false
    var costTime: Long? = 0L
    reader.beginObject()
    // Each cleared bit marks a property that was read from the JSON.
    var mask = -1
    var bookName: String? = null
    var authorName: String? = null
    var bookCover: ImageModel? = null
    var costNum: Int? = 0
    var bookId: Int? = 0
    var section: Int? = 0
    var entireSubscription: Boolean? = false
    var premium: Int? = 0
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are dropped with their values, so extra fields in the input do not fail
          // the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws and names both the property and the JSON
          // key.
          coin = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          premium = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          costNum = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costNum", "cost_num", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          bookId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          bookName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          authorName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName", "author_name", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          isDiscount = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDiscount", "is_discount", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          // No bit is cleared because bookCover has no default; a missing key and a JSON null both
          // leave it null.
          bookCover = this.nullableImageModelAdapter.fromJson(reader)
        }
        8 -> {
          entireSubscription = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entireSubscription", "whole_subscribe", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          costTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costTime", "cost_time", reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          section = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section_id", reader)
          mask = mask and 0x400.inv()
        }
      }
    }
    reader.endObject()
    // -1920 is ~0x77F: bits 0 to 6 and 8 to 10 are cleared and bit 7 (bookCover) stays set. This
    // means all ten properties with defaults were read. For example, JSON holding only coin and
    // book_id gives -1 and ~0x1 and ~0x8, which is -10, and takes the reflective path.
    if (mask == -1920) {
      return CostBookModel(coin as Int, premium as Int, costNum as Int, bookId as Int, bookName as String, authorName as String, isDiscount as Boolean, bookCover, entireSubscription as Boolean, costTime as Long, section as Int)
    }
    // The lookup lists the eleven property types in declaration order, then the Int mask and the
    // marker type.
    val constructor: Constructor<CostBookModel> = this.constructorRef
      ?: CostBookModel::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        Boolean::class.javaPrimitiveType,
        ImageModel::class.java,
        Boolean::class.javaPrimitiveType,
        Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // With mask -10, coin and bookId keep the values read, while premium, costNum and the other
    // unread properties take their declared defaults.
    return constructor.newInstance(coin, premium, costNum, bookId, bookName, authorName, isDiscount, bookCover, entireSubscription, costTime, section, mask, null)
  }
}
