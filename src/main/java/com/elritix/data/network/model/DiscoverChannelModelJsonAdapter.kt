/*
 * Converts between DiscoverChannelModel values and JSON objects with the keys channel_id and name,
 * using one String adapter for both. fromJson records which keys it has seen in a bitmask. It then
 * uses the primary constructor when both keys arrived, or a cached reflective constructor
 * otherwise. toJson always writes both keys.
 */
package com.elritix.data.network.model

import java.lang.reflect.Constructor

class DiscoverChannelModelJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.elritix.data.network.model.DiscoverChannelModel>() {
  /**
   * Positions here are the indices selectName returns to the when in fromJson; any other key gives
   * -1.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("channel_id", "name")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "channelId")

  @Volatile
  private var constructorRef: Constructor<com.elritix.data.network.model.DiscoverChannelModel>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): com.elritix.data.network.model.DiscoverChannelModel {
    var channelId: kotlin.String? = null
    var name: kotlin.String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of counting as an absent key.
          channelId = stringAdapter.fromJson(reader) ?:
              throw com.squareup.moshi.internal.Util.unexpectedNull("channelId", "channel_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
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
    // Both bits cleared means both keys arrived. With only name present the mask is 0xfffffffd, so
    // the other branch runs with bit 0 marking channelId as absent.
    return if (mask0 == 0xfffffffc.toInt()) {
      DiscoverChannelModel(
          channelId = channelId as kotlin.String,
          name = name as kotlin.String
      )
    } else {
      // Kotlin's defaults constructor takes the mask and a marker after the fields; it is looked
      // up once and cached in the volatile field.
      val localConstructor: Constructor<com.elritix.data.network.model.DiscoverChannelModel> =
          this.constructorRef ?: DiscoverChannelModel::class.java.getDeclaredConstructor(
              kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
              com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(channelId, name, mask0, null)
    }
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.elritix.data.network.model.DiscoverChannelModel?) {
    if (value_ == null) {
      throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_id")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 42 is the exact length of the result: 21 + 20 + 1.
   */
  override fun toString(): kotlin.String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DiscoverChannelModel").append(')') }
}
