/*
 * Reads and writes AuthorFollowStatusModel JSON, handing the nested author object to Moshi's
 * AuthorModel adapter and the flag to its Boolean adapter. fromJson records which keys arrived in
 * a bitmask. When both arrived it calls the primary constructor; otherwise it calls Kotlin's
 * synthetic defaults constructor, which is looked up once by reflection and then cached. toJson
 * always writes both keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorFollowStatusModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorFollowStatusModel>() {
    /**
     * The indexes here are what selectName returns, so the when branches in fromJson must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author", "followStatus")

    private val authorModelAdapter: JsonAdapter<AuthorModel> = moshi.adapter(AuthorModel::class.java, emptySet(), "author")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "followStatus")

    @Volatile
    private var constructorRef: Constructor<AuthorFollowStatusModel>? = null

    override fun fromJson(reader: JsonReader): AuthorFollowStatusModel {
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        var authorVar: AuthorModel? = null
        var followStatus: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws an error naming both the property and its key; a
                    // repeated key overwrites the earlier value.
                    authorVar = authorModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("author", "author", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    followStatus = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("followStatus", "followStatus", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: if only "author" is present, -1 and ~1 gives -2, not -4, so the synthetic
        // constructor runs and the still-set bit 2 makes it use the default false.
        return when (mask0) {
            -4 -> AuthorFollowStatusModel(authorVar!!, followStatus!!)
            else -> {
                val localConstructor = constructorRef ?: AuthorFollowStatusModel::class.java.getDeclaredConstructor(AuthorModel::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

                localConstructor.newInstance(authorVar, followStatus, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorFollowStatusModel?): Unit = when (value_) {
        null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else -> {


            writer.beginObject()
            writer.name("author")
            authorModelAdapter.toJson(writer, value_.author)

            writer.name("followStatus")
            booleanAdapter.toJson(writer, value_.followStatus)

            writer.endObject()
            Unit
        }
    }

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(AuthorFollowStatusModel)") }
}
