/*
 * Converts GenreListModel to and from a JSON object with the keys name, target_class_id,
 * class_type and image_url. fromJson reads each known value into a local and clears one mask bit
 * for each key it sees. If every key was seen, it calls the plain constructor. Otherwise it passes
 * the mask to the Kotlin default-argument constructor, which is found by reflection once and
 * cached, so unseen properties take their declared defaults. toJson writes all four keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util

class GenreListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenreListModel>() {
    /**
     * Each key's position here is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "target_class_id",
        "class_type",
        "image_url"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "targetClassId"
    )

    /**
     * Looked up on the first call that needs defaults; concurrent first calls may each look it up,
     * which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<GenreListModel>? = null

    override fun fromJson(reader: JsonReader): GenreListModel {
        var name: String? = null
        // The 0 starting values never reach the model: an absent key keeps its mask bit, so the
        // constructor ignores that argument.
        var targetClassId: Int? = 0
        var classType: Int? = 0
        var imageUrl: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null for a known key throws
            // instead of falling back to a default.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    targetClassId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetClassId", "target_class_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    classType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("classType", "class_type", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is ~0xF, so this holds only when all four low bits were cleared. For
        // {"name":"A","image_url":"u"} the mask ends at -1 & ~1 & ~8 = -10, which leaves the bits
        // for target_class_id and class_type set.
        if (mask0 == -16) {
            return GenreListModel(
                name as String,
                targetClassId as Int,
                classType as Int,
                imageUrl as String
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<GenreListModel> = this.constructorRef
                ?: GenreListModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                name,
                targetClassId,
                classType,
                imageUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenreListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        intAdapter.toJson(writer, value.targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenreListModel)"
}
