/*
 * Reads and writes EmailCheckModel as a JSON object with one boolean key, exists. fromJson uses a
 * one-bit mask to track whether the key was seen. It calls the primary constructor when the key
 * was seen and a cached defaults constructor otherwise; toJson always writes the key.
 */
package com.elritix.data.network.model

import java.lang.reflect.Constructor

class EmailCheckModelJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.elritix.data.network.model.EmailCheckModel>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("exists")

  private val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
      moshi.adapter(kotlin.Boolean::class.java, emptySet(), "exists")

  @Volatile
  private var constructorRef: Constructor<com.elritix.data.network.model.EmailCheckModel>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): com.elritix.data.network.model.EmailCheckModel {
    // When the key is missing this false is still passed, but it is ignored because bit 0 of the
    // mask stays set.
    var exists: kotlin.Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          exists = booleanAdapter.fromJson(reader) ?:
              throw com.squareup.moshi.internal.Util.unexpectedNull("exists", "exists", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"exists":true} clears bit 0, giving 0xfffffffe, and takes this branch. {}
    // leaves the mask at -1 and falls through to the reflective branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      com.elritix.data.network.model.EmailCheckModel(
          exists = exists as kotlin.Boolean
      )
    } else {
      val localConstructor: Constructor<com.elritix.data.network.model.EmailCheckModel> =
          this.constructorRef ?:
          com.elritix.data.network.model.EmailCheckModel::class.java.getDeclaredConstructor(kotlin.Boolean::class.javaPrimitiveType,
              kotlin.Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(exists, mask0, null)
    }
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.elritix.data.network.model.EmailCheckModel?) {
    if (value_ == null) {
      // Null models are refused here; wrapping the adapter with nullSafe() is what writes a JSON
      // null.
      throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exists")
    booleanAdapter.toJson(writer, value_.exists)
    writer.endObject()
  }

  /**
   * 37 is the exact length of the result: 21 + 15 + 1.
   */
  override fun toString(): kotlin.String = buildString(37) {
      append("GeneratedJsonAdapter(").append("EmailCheckModel").append(')') }
}
