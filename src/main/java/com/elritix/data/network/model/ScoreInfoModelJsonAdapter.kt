/*
 * Converts between ScoreInfoModel values and JSON objects keyed translation_quality,
 * story_development and story_theme, reading and writing all three fields through one shared Int
 * adapter. fromJson records in a bitmask which keys arrived. When all three are present it calls
 * the plain constructor. Otherwise it calls a reflective constructor that fills each missing field
 * with its declared default. That constructor is looked up on first need and cached in
 * constructorRef for later calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * ScoreInfoModel Moshi 反序列化生成类
 */
class ScoreInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScoreInfoModel>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("translation_quality",
            "story_development",
            "story_theme")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "translationQuality")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing may
     * both look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<ScoreInfoModel>? = null

    /**
     * Capacity 36 is the exact length: 21 for the prefix, 14 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ScoreInfoModel").append(')')
    }

    /**
     * Absent keys keep the data-class defaults; an explicit JSON null for any field throws via
     * Util.unexpectedNull, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): ScoreInfoModel {
        var translationQuality: Int? = 0
        // Every bit starts set, meaning use the default; bits 0, 1 and 2 are cleared as
        // translation_quality, story_development and story_theme are read.
        var mask0 = -1
        var storyDevelopment: Int? = 0
        var storyTheme: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    translationQuality = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translationQuality", "translation_quality", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    storyDevelopment = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storyDevelopment", "story_development", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    storyTheme = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storyTheme", "story_theme", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys present leaves -1 with its low three bits cleared, binary ...11111000,
        // which is -8. If story_theme is missing, bit 4 stays set and the mask is -4, so the
        // reflective branch runs.
        return if (mask0 == -8) {
            @Suppress("UNCHECKED_CAST")
            ScoreInfoModel(
                    translationQuality = translationQuality as Int,
                    storyDevelopment = storyDevelopment as Int,
                    storyTheme = storyTheme as Int
            )
        } else {
            // This constructor takes the three fields, then the Int mask, then the marker; for
            // each set bit it replaces the placeholder 0 with that parameter's default.
            @Suppress("UNCHECKED_CAST")  
            val localConstructor: Constructor<ScoreInfoModel> = this.constructorRef ?:
                    ScoreInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    translationQuality,
                    storyDevelopment,
                    storyTheme,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScoreInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written on every call, default values included, in the same order as
        // options.
        writer.beginObject()
        writer.name("translation_quality")
        intAdapter.toJson(writer, value_.translationQuality)
        writer.name("story_development")
        intAdapter.toJson(writer, value_.storyDevelopment)
        writer.name("story_theme")
        intAdapter.toJson(writer, value_.storyTheme)
        writer.endObject()
    }
}
