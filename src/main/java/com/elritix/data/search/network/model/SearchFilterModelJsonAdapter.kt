package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Generated code. Do Not Edit.
 */
public class SearchFilterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchFilterModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("book_tags", "book_status",
      "book_filter", "is_vip_book")

  private val listOfTagItemModelAdapter: JsonAdapter<List<TagItemModel>> =
      moshi.adapter<List<TagItemModel>>(Types.newParameterizedType(List::class.java,
      TagItemModel::class.java), emptySet(), "tags")

  private val listOfStatusItemModelAdapter: JsonAdapter<List<StatusItemModel>> =
      moshi.adapter<List<StatusItemModel>>(Types.newParameterizedType(List::class.java,
      StatusItemModel::class.java), emptySet(), "status")

  private val listOfSortItemModelAdapter: JsonAdapter<List<SortItemModel>> =
      moshi.adapter<List<SortItemModel>>(Types.newParameterizedType(List::class.java,
      SortItemModel::class.java), emptySet(), "sort")

  private val listOfIsVipBookModelAdapter: JsonAdapter<List<IsVipBookModel>> =
      moshi.adapter<List<IsVipBookModel>>(Types.newParameterizedType(List::class.java,
      IsVipBookModel::class.java), emptySet(), "isVipBook")

  @Volatile
  private var constructorRef: Constructor<SearchFilterModel>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SearchFilterModel").append(')') }

  override fun fromJson(reader: JsonReader): SearchFilterModel {
    var tags: List<TagItemModel>? = null
    var status: List<StatusItemModel>? = null
    var sort: List<SortItemModel>? = null
    var isVipBook: List<IsVipBookModel>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tags = listOfTagItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
              "book_tags", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          status = listOfStatusItemModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("status", "book_status", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          sort = listOfSortItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort",
              "book_filter", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          isVipBook = listOfIsVipBookModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isVipBook", "is_vip_book", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchFilterModel(
          tags = tags!!,
          status = status!!,
          sort = sort!!,
          isVipBook = isVipBook!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchFilterModel> = this.constructorRef ?:
          SearchFilterModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          tags,
          status,
          sort,
          isVipBook,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchFilterModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_tags")
    listOfTagItemModelAdapter.toJson(writer, value.tags)
    writer.name("book_status")
    listOfStatusItemModelAdapter.toJson(writer, value.status)
    writer.name("book_filter")
    listOfSortItemModelAdapter.toJson(writer, value.sort)
    writer.name("is_vip_book")
    listOfIsVipBookModelAdapter.toJson(writer, value.isVipBook)
    writer.endObject()
  }
}
