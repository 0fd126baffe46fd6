/*
 * Converts PurchaseWithBannerModel to and from JSON with a list adapter for "data" and a nullable
 * adapter for "banner". fromJson tracks which of the two keys it read in a bitmask. When both keys
 * are read, it calls the constructor directly; otherwise, it uses a cached reflected constructor
 * that fills in defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class PurchaseWithBannerModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseWithBannerModel>() {
  /**
   * Index 0 is "data" and index 1 is "banner"; these match mask bits 0 and 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "banner")

  /**
   * Each list element is decoded by Moshi's adapter for PurchaseProductModel.
   */
  private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseProductModel::class.java), emptySet(), "data")

  /**
   * Nullable, so an explicit JSON null banner is accepted.
   */
  private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
      moshi.adapter(LinkBannerModel::class.java, emptySet(), "banner")

  @Volatile
  private var constructorRef: Constructor<PurchaseWithBannerModel>? = null

  override fun fromJson(reader: JsonReader): PurchaseWithBannerModel {
    var mask0 = -1
    var data: List<PurchaseProductModel>? = null
    var banner: LinkBannerModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for "data" throws; only an absent key gets the empty-list
          // default.
          data = listOfPurchaseProductModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A null banner still clears bit 1, so it is kept as null rather than replaced by the
          // default.
          banner = nullableLinkBannerModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // With both keys read, bits 0 and 1 are cleared from -1, which leaves 0xfffffffc.
    if (mask0 == 0xfffffffc.toInt()) {
      // Every property was read, so the primary constructor is called directly
      return PurchaseWithBannerModel(
          data = data as List<PurchaseProductModel>,
          banner = banner
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor
      val localConstructor: Constructor<PurchaseWithBannerModel> = this.constructorRef ?:
      PurchaseWithBannerModel::class.java.getDeclaredConstructor(List::class.java,
          LinkBannerModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Example: with only "data" present, mask0 is 0xfffffffd; bit 1 stays set, so banner takes
      // its declared default, null.
      return localConstructor.newInstance(
          data,
          banner,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PurchaseWithBannerModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfPurchaseProductModelAdapter.toJson(writer, value.data)
    writer.name("banner")
    nullableLinkBannerModelAdapter.toJson(writer, value.banner)
    writer.endObject()
  }

  /**
   * 45 is the initial buffer capacity, which exactly fits the returned text.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PurchaseWithBannerModel").append(')') }
}
