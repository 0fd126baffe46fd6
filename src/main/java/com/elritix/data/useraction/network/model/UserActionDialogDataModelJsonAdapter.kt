/*
 * Converts UserActionDialogDataModel to and from a JSON object with the keys expire_time and pops.
 * fromJson accepts the keys in any order and passes each value to its field adapter. It records
 * which keys appeared in a bitmask, then calls either the plain constructor or a defaults
 * constructor that it looks up by reflection and caches. toJson always writes both keys.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserActionDialogDataModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserActionDialogDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("expire_time", "pops")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expireTime")

  private val mutableMapOfStringUserActionPopModelAdapter: JsonAdapter<MutableMap<String,
      UserActionPopModel>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, UserActionPopModel::class.java), emptySet(), "pops")

  @Volatile
  private var constructorRef: Constructor<UserActionDialogDataModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UserActionDialogDataModel"})"

  override fun fromJson(reader: JsonReader): UserActionDialogDataModel {
    var expireTime: Long? = 0L
    var pops: MutableMap<String, UserActionPopModel>? = null
    reader.beginObject()
    // Bit 0 stands for expireTime and bit 1 for pops, and a set bit means the value was not read.
    // For example, reading only expire_time ends at 0xfffffffe, so bit 1 tells the defaults
    // constructor to supply pops.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { expireTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime",
            "expire_time", reader)
             mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A JSON null here, as for expire_time, throws at once instead of falling back to a
        // default.
        1 -> { pops = mutableMapOfStringUserActionPopModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pops", "pops", reader)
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
    // This holds only when both low bits were cleared, meaning both keys were read. A repeated key
    // only overwrites the earlier value.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserActionDialogDataModel(
        expireTime as Long,
        pops as MutableMap<String, UserActionPopModel>
      )
    } else {
      // Some values are missing, let the synthetic defaults constructor fill them in
      val localConstructor: Constructor<UserActionDialogDataModel> = this.constructorRef ?:
          UserActionDialogDataModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is cached in the volatile field, so later decodes that lack a key skip
          // the reflective lookup.
          this.constructorRef = it }
      // A missing value is passed as its placeholder (0L or null), and the constructor ignores it
      // because its mask bit is set. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
        expireTime,
        pops,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserActionDialogDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expire_time")
    longAdapter.toJson(writer, value_.expireTime)
    writer.name("pops")
    mutableMapOfStringUserActionPopModelAdapter.toJson(writer, value_.pops as MutableMap<String, UserActionPopModel>)
    writer.endObject()
  }
}
