/*
 * Converts AppVersionNewModel to and from a JSON object whose keys are mostly snake_case, with
 * abTest stored under index_default_position_test. fromJson reads keys in any order and matches
 * each one by its index in options. It records which of the nine properties arrived in a bitmask,
 * then picks either the plain constructor or a cached defaults-aware constructor. toJson writes
 * all nine keys in one fixed order. A single adapter per value type is shared by every property of
 * that type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppVersionNewModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersionNewModel>() {

    /**
     * Caches the reflective constructor lookup after its first use. The field is volatile so that
     * other threads see the stored reference; two first calls racing may each look it up and store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AppVersionNewModel>? = null

    /**
     * The position of each name is the index that selectName returns, and both the when branches
     * and the mask bits depend on it, so reordering here means reordering those too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "download_url",
            "forced_update", "site_name", "title", "update_version", "version",
            "version_code", "index_default_position_test")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "forcedUpdate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "abTest")

    override fun fromJson(reader: JsonReader): AppVersionNewModel {
        var content: String? = null
        var downloadUrl: String? = null
        // Primitive-backed locals start at 0 or false rather than null so the defaults-aware
        // constructor always receives usable primitives; for an absent key that placeholder is
        // ignored because its mask bit stays set.
        var forcedUpdate: Int? = 0
        var siteName: String? = null
        var title: String? = null
        var updateVersion: Int? = 0
        var version: String? = null
        var versionCode: Int? = 0
        var abTest: Boolean? = false
        // One bit per property; a cleared bit means the property was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, whereas an absent key falls back to the
                    // property default.
                    content = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("content", "content", reader)
                    // Bit n corresponds to option index n; clearing it records that this property
                    // was supplied.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    downloadUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("downloadUrl", "download_url", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    forcedUpdate = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("forcedUpdate", "forced_update", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    siteName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("siteName", "site_name", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    updateVersion = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("updateVersion", "update_version", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    version = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    versionCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("versionCode", "version_code", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    abTest = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("abTest", "index_default_position_test", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its low nine bits cleared (0xFFFFFE00), which means all nine keys were
        // seen. For example, JSON lacking only "title" leaves bit 0x10 set, so mask0 is -512 + 16
        // = -496 and the else branch runs.
        if (mask0 == -512) {
            // Every property was present, so the primary constructor can be used directly.
            return AppVersionNewModel(
                    content = content as String,
                    downloadUrl = downloadUrl as String,
                    forcedUpdate = forcedUpdate as Int,
                    siteName = siteName as String,
                    title = title as String,
                    updateVersion = updateVersion as Int,
                    version = version as String,
                    versionCode = versionCode as Int,
                    abTest = abTest as Boolean)
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<AppVersionNewModel> = this.constructorRef
                    ?: AppVersionNewModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // mask0 is passed as Kotlin's default-argument bitmask, where each set bit makes the
            // constructor use that parameter's declared default. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(content, downloadUrl, forcedUpdate, siteName, title,
                    updateVersion, version, versionCode, abTest, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AppVersionNewModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value equals a default, in the same order as options,
        // so output always carries all nine fields.
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("download_url")
        stringAdapter.toJson(writer, value.downloadUrl)
        writer.name("forced_update")
        intAdapter.toJson(writer, value.forcedUpdate)
        writer.name("site_name")
        stringAdapter.toJson(writer, value.siteName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("update_version")
        intAdapter.toJson(writer, value.updateVersion)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("index_default_position_test")
        booleanAdapter.toJson(writer, value.abTest)
        writer.endObject()
    }

    /**
     * Returns a fixed label that identifies this adapter in logs and debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AppVersionNewModel)"
    }
}
