/*
 * Converts SubRecommendModel to and from JSON through Moshi, mapping the key data onto the
 * recommends property. Each element of that list is decoded by the StoreRecommendModel adapter
 * obtained from the same Moshi instance. fromJson records in mask0 which of the two keys arrived
 * and uses the plain constructor only when both did. Otherwise it uses the reflected defaults
 * constructor, which is cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused", "RedundantVisibilityModifier", "PropertyName",
        "MemberVisibilityCanBePrivate", "DEPRECATION")
public class SubRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<SubRecommendModel>() {
  /**
   * Index 0 is title and index 1 is data, matching the when branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java), emptySet(), "recommends")

  @Volatile
  private var constructorRef: Constructor<SubRecommendModel>? = null

  @Suppress("unchecked_cast")
  public override fun fromJson(reader: JsonReader): SubRecommendModel {
    var title: String? = null
    var recommends: List<StoreRecommendModel>? = null
    // Bit 0 tracks title and bit 1 tracks data; a key that is never read leaves its bit set, so
    // the constructor supplies the empty default for it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          recommends = listOfStoreRecommendModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("recommends", "data", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared; with only title present, mask0 stays 0xfffffffe and
    // the defaults constructor fills recommends with an empty list.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SubRecommendModel(
          title = title!!,
          recommends = recommends!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<SubRecommendModel> = this.constructorRef ?:
          SubRecommendModel::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are title, recommends, the mask, and null for the marker parameter; a null
      // argument whose bit is set is replaced by its default.
      localConstructor.newInstance(
          title,
          recommends,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Both keys are always written; a null value throws unless the adapter is wrapped with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: SubRecommendModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("data")
    listOfStoreRecommendModelAdapter.toJson(writer, value.recommends)
    writer.endObject()
  }

  /**
   * 39 is the exact length of GeneratedJsonAdapter(SubRecommendModel).
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SubRecommendModel").append(')') }
}
