/*
 * Converts UserActionPopModel to and from a JSON object with the keys "runtime" and "actions",
 * using Moshi. Reading matches each key to an index, hands the value to a nested adapter, rejects
 * explicit nulls and skips unknown keys. A bit mask records which keys were seen. When both keys
 * appear, the model is built directly. Otherwise a constructor is looked up by reflection, cached,
 * and given the mask so that missing properties take their defaults. Writing always emits both
 * keys and refuses a null model.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserActionPopModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionPopModel>() {
    /**
     * Indices 0 and 1 from these names are the branches in fromJson, so reordering the names would
     * swap which adapter reads which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("runtime", "actions")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "runtime")

    private val mutableMapOfStringUserActionPopActionDetailModelAdapter: JsonAdapter<MutableMap<String, UserActionPopActionDetailModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                UserActionPopActionDetailModel::class.java
            ), emptySet(), "actions"
        )

    /**
     * Volatile so a constructor cached by one thread is visible to the others; two threads may
     * still both look it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<UserActionPopModel>? = null

    override fun fromJson(reader: JsonReader): UserActionPopModel {
        // Starts as false even though "runtime" may be absent; in that case the mask bit left set
        // is what decides, not this value.
        var localBoolean: Boolean? = false
        var localMutableMap: Map<String, UserActionPopActionDetailModel>? = null
        // All bits set at the start, meaning every parameter still counts as missing.
        var i = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    localBoolean = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("runtime", "runtime", reader)
                    // For example, "runtime" alone takes i from -1 to -2, which leaves bit 1 set
                    // for the missing "actions".
                    i = i and 1.inv()
                }

                1 -> {
                    localMutableMap = mutableMapOfStringUserActionPopActionDetailModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actions", "actions", reader)
                    i = i and 2.inv()
                }
            }
        }

        reader.endObject()

        // Each cleared bit marks a property that was read; -4 means both were present
        return if (i == -4) {
            val runtime = localBoolean!!
            UserActionPopModel(runtime, localMutableMap as MutableMap<String, UserActionPopActionDetailModel>)
        } else {
            // The parameter list is the model's two properties, then the Int mask, then Moshi's
            // marker type.
            val localConstructor = constructorRef
                ?: UserActionPopModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    MutableMap::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The mask tells the constructor which arguments to replace with their defaults; null
            // fills the marker slot.
            localConstructor.newInstance(localBoolean, localMutableMap, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserActionPopModel?) {
        if (value == null) {
            // Null models are rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("runtime")
        booleanAdapter.toJson(writer, value.runtime)
        writer.name("actions")
        mutableMapOfStringUserActionPopActionDetailModelAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    /**
     * Names the model type so the adapter can be identified in Moshi's messages.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserActionPopModel").append(')')
    }
}
