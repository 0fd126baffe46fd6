/*
 * Converts JSON objects with "data" and "total" keys to and from ShelfQuickListModel. fromJson
 * clears one mask bit for each key it reads. When both keys arrived, the model is built directly;
 * otherwise a cached reflective constructor receives the mask and fills in the absent values from
 * the class defaults. toJson writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShelfQuickListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfQuickListModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

  private val listOfPopupActModelAdapter: JsonAdapter<List<PopupActModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PopupActModel::class.java), emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total")

  @Volatile
  private var constructorRef: Constructor<ShelfQuickListModel>? = null

  override fun fromJson(reader: JsonReader): ShelfQuickListModel {
    // Bit 0 tracks data and bit 1 tracks total; both start set.
    var localMask = -1
    reader.beginObject()

    var data: List<PopupActModel>? = null
    // total starts at 0 rather than null, but whether total is missing is decided by its mask bit,
    // not by this value.
    var total: Int? = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          data = listOfPopupActModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
          localMask = localMask and 1.inv()
        }
        1 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          localMask = localMask and 2.inv()
        }
        else -> {}
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared; with only total read, the mask is 0xfffffffe and
    // the reflective path runs.
    return if (localMask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ShelfQuickListModel(
          data = data as List<PopupActModel>,
          total = total as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: ShelfQuickListModel::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With data absent, null passes for the list, and its set bit makes the constructor use the
      // empty-list default.
      localConstructor.newInstance(
          data,
          total,
          localMask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShelfQuickListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    listOfPopupActModelAdapter.toJson(writer, value_.data)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }

  /**
   * Capacity 41 is the 21-character prefix, 19 for the model name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("ShelfQuickListModel")
      append(')')
    }
}
