/*
 * Converts GenreModel to and from a JSON object with the keys name, target_class_id, class_type
 * and image_url. Because target_class_id is handled as a string, three keys share the String
 * adapter and only class_type uses the Int adapter. fromJson collects values in locals and keeps a
 * bit mask of the keys it has seen. It then builds the model directly when all four keys appeared,
 * or through a cached reflective default-argument constructor when any key was missing. toJson
 * writes every property in the order of options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class GenreModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenreModel>() {
    /**
     * Indices 0 to 3 here are what selectName returns for each key in fromJson.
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
        "classType"
    )

    /**
     * Cached after the first lookup, so later objects with missing keys skip the reflective
     * search.
     */
    @Volatile
    private var constructorRef: Constructor<GenreModel>? = null

    override fun fromJson(reader: JsonReader): GenreModel {
        var name: String? = null
        var targetClassId: String? = null
        var classType: Int? = 0
        var imageUrl: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys map to -1 and are skipped along with their values; a JSON null for a
            // known key throws.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    targetClassId = stringAdapter.fromJson(reader)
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
        // -16 means bits 0 to 3 are all clear. For {"name":"Rock"} the mask is -2, so the default
        // constructor gives targetClassId "", classType 0 and imageUrl "" from GenreModel's
        // declared defaults.
        if (mask0 == -16) {
            return GenreModel(
                name as String,
                targetClassId as String,
                classType as Int,
                imageUrl as String
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<GenreModel> = this.constructorRef
                ?: GenreModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; the mask tells the constructor which
            // arguments to replace with defaults.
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

    /**
     * Every property is written, empty strings and zeros included, so the output always carries
     * all four keys.
     */
    override fun toJson(writer: JsonWriter, value: GenreModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value.targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenreModel)"
}
