/*
 * Reads and writes AppVersionModel using the JSON keys content, version_code, version and title. A
 * single String adapter serves all three text fields, and an Int adapter handles the version code.
 * fromJson clears one mask bit for each key it finds. If all four bits are cleared, it calls the
 * constructor directly. Otherwise it calls a cached reflective constructor that fills in the
 * defaults for any property still marked. toJson writes all four keys every time, in the same
 * order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppVersionModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersionModel>() {
    /**
     * These indexes, 0 to 3, are the selectName results handled in the when branches below, so
     * reordering this list would send values to the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "version_code", "version", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "versionCode")

    @Volatile
    private var constructorRef: Constructor<AppVersionModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AppVersionModel)"

    override fun fromJson(reader: JsonReader): AppVersionModel? {
        var content: String? = null
        // 0 is only a placeholder. If version_code is missing, the constructor applies its own
        // default of 1, not this 0.
        var versionCode: Int? = 0
        var version: String? = null
        var title: String? = null
        // Bit 0 is content, bit 1 is versionCode, bit 2 is versionName and bit 3 is title, and
        // each bit is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "versionCode",
                        "version_code", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // The local variable is named version, but the error reports the property name
                    // versionName together with the JSON key version.
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "versionName",
                        "version", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be called directly
        return if (mask0 == 0xFFFFFFF0.toInt()) {
            // This is reached only when all four low bits were cleared, which gives 0xFFFFFFF0, so
            // every local holds a value that was read.
            AppVersionModel(
                content = content as String,
                versionCode = versionCode!!,
                versionName = version as String,
                title = title as String
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<AppVersionModel> =
                constructorRef ?: AppVersionModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // For example, {"version_code":5} leaves mask0 at 0xFFFFFFFD. The null strings are
            // then ignored, so content, versionName and title become "" and versionCode stays 5.
            localConstructor.newInstance(
                content, versionCode, version, title,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppVersionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always contains all four keys, even when the values equal their defaults.
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("version")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
