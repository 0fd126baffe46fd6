/*
 * Converts BookTopicListModel to and from JSON, using the same mask and defaults constructor
 * approach as the generated Moshi adapters. topic_info may be null, while book_list must not be
 * null when it is present. A missing key keeps the model's default, which is null or an empty
 * list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION", "unused")
class BookTopicListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookTopicListModel>() {

  /**
   * Index 0 maps to bookSelection and index 1 maps to bookList, matching the when branches and
   * mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topic_info", "book_list")

  private val nullableBookTopicModelAdapter: JsonAdapter<BookTopicModel?> =
      moshi.adapter<BookTopicModel?>(BookTopicModel::class.java, emptySet(), "bookSelection")

  /**
   * The List<TopicBookModel> type is built at runtime because Kotlin generics are erased, so a
   * plain class literal could not carry the element type.
   */
  private val listOfTopicBookModelAdapter: JsonAdapter<List<TopicBookModel>> =
      moshi.adapter<List<TopicBookModel>>(Types.newParameterizedType(List::class.java,
      TopicBookModel::class.java), emptySet(), "bookList")

  @Volatile
  private var constructorRef: Constructor<BookTopicListModel>? = null

  override 
  fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BookTopicListModel").append(')')
    }

  override fun fromJson(reader: JsonReader): BookTopicListModel {
    var bookSelection: BookTopicModel? = null
    var bookList: List<TopicBookModel>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is accepted here, and it still clears bit 0.
          bookSelection = nullableBookTopicModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // Unlike topic_info, a JSON null for book_list throws instead of falling back to the
          // empty-list default.
          bookList = listOfTopicBookModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bookList", "book_list", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BookTopicListModel(
        bookSelection = bookSelection,
        bookList = bookList!!
      )
    } else {
      // The defaults constructor takes both properties, then the mask, then the marker. It is
      // looked up once and then cached.
      @Suppress("LocalVariableName")
      val localConstructor: Constructor<BookTopicListModel> = this.constructorRef ?:
          BookTopicListModel::class.java.getDeclaredConstructor(BookTopicModel::class.java,
          List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // If book_list was absent, bit 1 stays set, so the null passed for bookList is replaced by
      // emptyList().
      return localConstructor.newInstance(
        bookSelection,
        bookList,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookTopicListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topic_info")
    // A null bookSelection is written as a JSON null for topic_info rather than being omitted.
    nullableBookTopicModelAdapter.toJson(writer, value_.bookSelection)
    writer.name("book_list")
    listOfTopicBookModelAdapter.toJson(writer, value_.bookList)
    writer.endObject()
  }
}
