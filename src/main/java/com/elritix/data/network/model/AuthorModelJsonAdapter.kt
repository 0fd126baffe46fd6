/*
 * Converts AuthorModel to and from JSON, using one shared String adapter for the three text fields
 * and one Int adapter for the two numbers. fromJson walks the object once and clears one mask bit
 * for each key it finds. It builds the model directly only when all five keys arrived. Otherwise
 * it passes the mask to Kotlin's synthetic defaults constructor, which is found by reflection the
 * first time it is needed and then cached. toJson writes all five keys, default values included.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
    /**
     * Positions 0 to 4 map to the when branches and to mask bits 1, 2, 4, 8 and 16 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_avatar", "author_name", "user_id", "fans_number", "author_home_link")

    /**
     * This same adapter instance parses author_avatar, author_name and author_home_link.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authorAvatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun fromJson(reader: JsonReader): AuthorModel {
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        var authorAvatar: String? = null
        var authorName: String? = null
        // When user_id or fans_number is absent, this 0 is passed but ignored, because its mask
        // bit is still set.
        var userId: Int? = 0
        var fansNumber: Int? = 0
        var authorHomeLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authorAvatar = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("authorAvatar", "author_avatar", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fansNumber", "fans_number", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("authorHomeLink", "author_home_link", reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // With all five keys present, -1 with bits 1 through 16 cleared is -32, so the primary
        // constructor runs. If only fans_number is missing, bit 8 stays set, giving -24, and the
        // reflective path defaults just that parameter.
        return when (mask0) {
            -32 -> AuthorModel(authorAvatar!!, authorName!!, userId!!, fansNumber!!, authorHomeLink!!)
            else -> {
                // The parameter list is the five properties, one Int mask and the
                // DefaultConstructorMarker, matching the synthetic constructor's signature; the
                // trailing null fills the marker slot.
                val localConstructor = constructorRef ?: AuthorModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

                localConstructor.newInstance(authorAvatar, authorName, userId, fansNumber, authorHomeLink, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorModel?): Unit = when (value_) {
        // Nullable values must be wrapped with nullSafe(), which deals with null before this
        // adapter is reached.
        null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else -> {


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
            Unit
        }
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AuthorModel)") }
}
