/*
 * Converts between JSON objects with "desc" and "icon" keys and MemberPrivilegeModel instances
 * through Moshi. fromJson reads the keys in any order, records in a bit mask which ones appeared,
 * then builds the model either through its normal constructor or through a cached reflective
 * constructor that takes that mask. toJson writes both properties back under the same two keys.
 * The string adapter is shared by both fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberPrivilegeModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MemberPrivilegeModel>() {

    /**
     * The position of each name here is the index that selectName returns, so 0 means "desc" and 1
     * means "icon".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "desc",
        "icon"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * Looked up lazily on the first partial object and then reused; Volatile makes the stored
     * reference visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MemberPrivilegeModel>? =
        null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"MemberPrivilegeModel"})"

    override fun fromJson(reader: JsonReader): MemberPrivilegeModel {
        reader.beginObject()
        var desc: String? = null
        var icon: String? = null
        // All bits start set; each key read clears its own bit (bit 0 for desc, bit 1 for icon),
        // so set bits mark the absent keys.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an error naming the property and the
                    // JSON key, rather than being stored.
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "icon", "icon", reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is all ones with the two low bits cleared, meaning both keys were read; with only
        // "desc" present the mask is -2 and the else branch runs.
        return if (mask0 == -4) {
            MemberPrivilegeModel(
                desc = desc as String,
                icon = icon as String
            )
        } else {
            // The parameters are the two strings, the int mask and the marker type; set bits in
            // the mask tell that constructor which arguments to ignore and fill in itself.
            val localConstructor = constructorRef
                ?: MemberPrivilegeModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                desc,
                icon,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MemberPrivilegeModel?) {
        if (value == null) {
            // Nulls are refused here, so a nullable value has to go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }
}
