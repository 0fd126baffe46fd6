/*
 * Converts StoreCategoryModel to and from JSON, mapping target_class_id, image_url and class_type
 * onto id, cover and type. fromJson clears one mask0 bit per key it reads. Once the object ends,
 * it either calls the constructor directly or calls the defaults constructor through reflection
 * with the mask, so absent fields take their defaults of empty string or 0. toJson always writes
 * all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class StoreCategoryModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCategoryModel>() {
    /**
     * List position is both the selectName index and the mask bit: name is bit 0, class_type bit
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "target_class_id",
            "image_url", "class_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    /**
     * Looked up on the first read that lacks a key and reused afterwards; concurrent first reads
     * may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StoreCategoryModel>? = null
    override fun fromJson(reader: JsonReader): StoreCategoryModel? {
        var name: String? = null
        var id: String? = null
        var cover: String? = null
        // Starts at 0, not null, because the reflective constructor takes a primitive int that
        // cannot receive null.
        var type: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of using the default empty string.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "target_class_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover",
                            "image_url", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "class_type", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low four bits are cleared when all keys appear. Example:
        // {"name":"A","class_type":2} gives mask0 0xfffffff6, so id and cover fall back to empty
        // strings through the reflective path.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            StoreCategoryModel(
                    name = name as String,
                    id = id as String,
                    cover = cover as String,
                    type = type!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            val localConstructor: Constructor<StoreCategoryModel> = this.constructorRef ?:
            StoreCategoryModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // The trailing null fills the marker parameter of the synthetic constructor; mask0
            // tells it which parameters to default.
            localConstructor.newInstance(
                    name,
                    id,
                    cover,
                    type,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null model throws; it is never written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: StoreCategoryModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.cover)
        writer.name("class_type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter").append('(').append("StoreCategoryModel").append(')') }
}
