/*
 * Converts between ScoreModel values and JSON objects keyed is_score, score_target, score_time and
 * score. The nested score object is handed to whatever adapter Moshi supplies for ScoreInfoModel.
 * fromJson clears one mask bit per key it reads. It builds through the primary constructor when
 * all four keys appear. Otherwise it uses a cached reflective constructor that applies the
 * declared defaults for the absent keys. toJson writes every property back under the same four
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * ScoreModel Moshi 反序列化生成类
 */
class ScoreModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScoreModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_score",
            "score_target",
            "score_time",
            "score")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isScore")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "target")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "time")

    /**
     * Resolved once when this adapter is built; an explicit null for score is rejected in fromJson
     * rather than passed through.
     */
    private val scoreInfoModelAdapter: JsonAdapter<ScoreInfoModel> = moshi.adapter(ScoreInfoModel::class.java,
            emptySet(), "scoreInfo")

    @Volatile
    private var constructorRef: Constructor<ScoreModel>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ScoreModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ScoreModel {
        var isScore: Boolean? = false
        // Bits 1, 2, 4 and 8 track is_score, score_target, score_time and score; a bit still set
        // after the loop means that key never arrived.
        var mask0 = -1
        var target: Int? = 0
        var time: Long? = 0L
        // Starts as null, not a ScoreInfoModel; if score is absent, bit 8 stays set and the
        // constructor replaces this null with a fresh ScoreInfoModel().
        var scoreInfo: ScoreInfoModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options; that name and its whole value,
            // nested objects included, are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    isScore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isScore", "is_score", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    target = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                            "score_target", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                            "score_time", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    scoreInfo = scoreInfoModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoreInfo",
                            "score", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, reached only when all four keys were read.
        // Example: JSON holding only is_score gives -1 and not 1, which is -2, so the reflective
        // constructor supplies 0, 0L and ScoreInfoModel() for the rest.
        return if (mask0 == -16) {
            @Suppress("UNCHECKED_CAST")
            ScoreModel(
                    isScore = isScore as Boolean,
                    scoreTarget = target as Int,
                    scoreTime = time as Long,
                    scoreInfo = scoreInfo as ScoreInfoModel
            )
        } else {
            // The parameter list is the four property types in declaration order, then the Int
            // mask and the marker; the newInstance arguments below must follow the same order.
            @Suppress("UNCHECKED_CAST")  
            val localConstructor: Constructor<ScoreModel> = this.constructorRef ?:
                    ScoreModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    ScoreInfoModel::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    isScore,
                    target,
                    time,
                    scoreInfo,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScoreModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, so an object read with absent keys is written back
        // with its default values in place.
        writer.beginObject()
        writer.name("is_score")
        booleanAdapter.toJson(writer, value_.isScore)
        writer.name("score_target")
        intAdapter.toJson(writer, value_.scoreTarget)
        writer.name("score_time")
        longAdapter.toJson(writer, value_.scoreTime)
        writer.name("score")
        scoreInfoModelAdapter.toJson(writer, value_.scoreInfo)
        writer.endObject()
    }
}
