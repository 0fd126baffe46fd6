/*
 * Reads and writes AuthModel as a JSON object with the keys user and token, delegating each value
 * to a Moshi adapter. fromJson records in a bit mask which of the two keys arrived. If either is
 * missing, it builds the object through a cached reflective constructor that applies AuthModel's
 * defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthModel>() {
    /**
     * Index 0 maps to user and mask bit 0; index 1 maps to token and bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token")

    private val userModelAdapter: JsonAdapter<UserModel> =
        moshi.adapter(UserModel::class.java, emptySet(), "user")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<AuthModel>? = null

    override fun fromJson(reader: JsonReader): AuthModel {
        var user: UserModel? = null
        var token: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for either field throws a JsonDataException rather
                    // than falling back to the default.
                    user = userModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user", "user", reader
                    )
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token", "token", reader
                    )
                    mask = mask and 0x00000002.inv()
                }

                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read; JSON with only
        // token gives 0xfffffffd, so user falls back to UserModel().
        return if (mask == 0xfffffffc.toInt()) {
            AuthModel(
                user = user as UserModel,
                token = token as String
            )
        } else {
            // The parameter list mirrors AuthModel's constructor, followed by the Int mask and the
            // marker that select the default-argument constructor.
            val localConstructor =
                constructorRef ?: AuthModel::class.java.getDeclaredConstructor(
                    UserModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                user,
                token,
                mask,
                null
            )
        }
    }

    /**
     * Writes both keys every time; a null model throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AuthModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("user")
        userModelAdapter.toJson(writer, value_.user)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is the exact length of GeneratedJsonAdapter(AuthModel).
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("AuthModel").append(')')
        }
    }
}
