/*
 * Maps AvatarDataModel to and from a JSON object with a single key. fromJson uses the primary
 * constructor when avatar_url was read. Otherwise it uses the cached synthetic defaults
 * constructor, so a missing key yields an empty URL. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvatarDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("avatar_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    @Volatile
    private var constructorRef: Constructor<AvatarDataModel>? = null

    override fun fromJson(reader: JsonReader): AvatarDataModel {
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        var avatarUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null avatar_url throws instead of defaulting; only an absent key gets the
                // default.
                0 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("avatarUrl", "avatar_url", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // With one property, -2 means avatar_url was read; an object with no recognised keys keeps
        // -1 and goes through reflection.
        return when (mask0) {
            -2 -> AvatarDataModel(avatarUrl!!)
            else -> {
                // Looked up once per adapter instance and stored in constructorRef for later
                // objects that lack the key.
                val localConstructor = constructorRef ?: AvatarDataModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

                localConstructor.newInstance(avatarUrl, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AvatarDataModel?): Unit = when (value_) {
        null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else -> {


            writer.beginObject()
            writer.name("avatar_url")
            stringAdapter.toJson(writer, value_.avatarUrl)

            writer.endObject()
            Unit
        }
    }

    /**
     * The capacity of 37 equals the length of the returned text.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(AvatarDataModel)") }
}
