/*
 * Maps JSON objects with the keys listed in options to ReserveChapterModel and back, as a Moshi
 * JsonAdapter. fromJson walks the object once, reads each known key through the shared long or int
 * adapter, and clears one bit of a mask for each property it sees. When every property was seen,
 * the public constructor is called. Otherwise the Kotlin default-argument constructor is looked up
 * by reflection, cached in constructorRef, and given the mask so it applies defaults to the
 * missing properties. toJson writes all eight properties back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ReserveChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReserveChapterModel>() {

    /**
     * The position of each key here is the index that selectName returns, so the branches in
     * fromJson and the mask bits (index 0 is bit 0x1 and index 7 is bit 0x80) must stay in this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appy_time", "chapter_id", "end_countdown", "end_time", "is_user_free",
        "start_countdown", "start_time", "user_free_status"
    )

    /**
     * Every Long property reads and writes through this one adapter, and every Int property
     * through intAdapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "appyTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "chapterId")

    /**
     * Filled on the first decode that has missing keys. Two threads may both run the reflective
     * lookup, but either stores an equivalent constructor, so later decodes skip the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReserveChapterModel>? = null

    override fun fromJson(reader: JsonReader): ReserveChapterModel {
        // Starts with all 32 bits set. Each property read clears its own bit, so a set bit among
        // the low eight marks a key that was absent from the JSON.
        var mask = -1
        var appyTime: Long? = 0L
        var chapterId: Int? = 0
        var endCountdown: Long? = 0L
        var endTime: Long? = 0L
        var isUserFree: Int? = 0
        var startCountdown: Long? = 0L
        var startTime: Long? = 0L
        var userFreeStatus: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails with the exception from Util.unexpectedNull. It
                    // never falls back to the default, because the mask bit is cleared only after
                    // a non-null read.
                    appyTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appyTime", "appy_time", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterId", "chapter_id", reader
                    )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    endCountdown = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endCountdown", "end_countdown", reader
                    )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endTime", "end_time", reader
                    )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    isUserFree = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isUserFree", "is_user_free", reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    startCountdown = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startCountdown", "start_countdown", reader
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startTime", "start_time", reader
                    )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    userFreeStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userFreeStatus", "user_free_status", reader
                    )
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // selectName returns -1 for a key not in options without consuming it, so both
                    // the name and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eight low bits cleared means every key was read, so each variable holds a parsed
        // value and the non-null assertions hold. For example, if only chapter_id is missing, the
        // mask ends as 0xffffff02, and the reflective branch runs.
        return if (mask == 0xffffff00.toInt()) {
            ReserveChapterModel(
                appyTime!!,
                chapterId!!,
                endCountdown!!,
                endTime!!,
                isUserFree!!,
                startCountdown!!,
                startTime!!,
                userFreeStatus!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            val localConstructor = constructorRef ?: ReserveChapterModel::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The argument order matches the parameter types above: the eight properties, then the
            // mask, then null for the marker parameter. Absent properties pass their 0 or 0L
            // placeholders, which the constructor replaces because their mask bits are still set.
            localConstructor.newInstance(
                appyTime,
                chapterId,
                endCountdown,
                endTime,
                isUserFree,
                startCountdown,
                startTime,
                userFreeStatus,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReserveChapterModel?) {
        // A null model is refused here, so callers that need to write null must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appy_time")
        longAdapter.toJson(writer, value.appyTime)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("end_countdown")
        longAdapter.toJson(writer, value.endCountdown)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("is_user_free")
        intAdapter.toJson(writer, value.isUserFree)
        writer.name("start_countdown")
        longAdapter.toJson(writer, value.startCountdown)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("user_free_status")
        intAdapter.toJson(writer, value.userFreeStatus)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the exact length of "GeneratedJsonAdapter(ReserveChapterModel)".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReserveChapterModel").append(')')
    }
}
