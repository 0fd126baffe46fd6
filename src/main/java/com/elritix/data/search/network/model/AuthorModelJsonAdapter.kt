/*
 * Converts AuthorModel to and from JSON with Moshi. fromJson reads the five known keys, skips all
 * others, and records which keys were present in a bit mask. That mask decides between calling the
 * constructor directly and calling Kotlin's synthetic defaults constructor, which fills in the
 * absent fields. toJson always writes all five keys, in a fixed order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION_ERROR")
public class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
  @Volatile private var constructorRef: Constructor<AuthorModel>? = null

  /**
   * The index order here must match the when branches in fromJson: 0 is author_avatar and 4 is
   * author_home_link.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_avatar", "author_name",
      "user_id", "fans_number", "author_home_link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorAvatar")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "userId")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AuthorModel").append(')') }

  override fun fromJson(reader: JsonReader): AuthorModel {
    var authorAvatar: String? = null
    var authorName: String? = null
    // The numeric locals start at 0 rather than null, so a missing key still passes a non-null
    // placeholder; the set mask bit tells the defaults constructor to ignore it.
    var userId: Int? = 0
    var fansNumber: Int? = 0
    var authorHomeLink: String? = null
    // All bits start set, and each key that is read clears its own bit (0x1 through 0x10).
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, so extra fields in the response
          // do no harm.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a present key throws the exception built by
          // Util.unexpectedNull instead of falling back to the default.
          authorAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorAvatar",
              "author_avatar", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName",
              "author_name", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          fansNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fansNumber", "fans_number",
              reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          authorHomeLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorHomeLink",
              "author_home_link", reader)
          mask = mask and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means all five low bits are cleared, so every key was present. If fans_number was
    // missing, the mask is 0xffffffe8 and the reflective branch runs.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AuthorModel(
        authorAvatar = authorAvatar as String,
        authorName = authorName as String,
        userId = userId!!,
        fansNumber = fansNumber!!,
        authorHomeLink = authorHomeLink as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AuthorModel> = this.constructorRef ?:
          AuthorModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with their defaults;
      // the final null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          authorAvatar,
          authorName,
          userId,
          fansNumber,
          authorHomeLink,
          mask,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
    // Non-null only: a null value throws, and the message points to nullSafe() for nullable use.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author_avatar")
    stringAdapter.toJson(writer, value_.authorAvatar)
    writer.name("author_name")
    stringAdapter.toJson(writer, value_.authorName)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("fans_number")
    intAdapter.toJson(writer, value_.fansNumber)
    writer.name("author_home_link")
    stringAdapter.toJson(writer, value_.authorHomeLink)
    writer.endObject()
  }
}
