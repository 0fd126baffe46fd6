/*
 * Reads and writes LimitedFreeBookModel as a JSON object with eleven snake_case keys for Moshi.
 * fromJson collects values into nullable locals and tracks which defaulted keys appeared in a
 * bitmask. It then either calls the primary constructor or falls back to the reflective defaults
 * constructor cached in constructorRef. Int, Long, String and Float adapters are each shared by
 * every property of that type, and a separate nullable adapter handles the cover. toJson emits all
 * eleven keys in constructor order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LimitedFreeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<LimitedFreeBookModel>() {

    /**
     * An index in this list is the value selectName returns, and it is also the mask bit that key
     * clears, so reordering it breaks the when branches and the expected mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "limit_time",
        "book_name",
        "book_cover",
        "subclass_name",
        "section_id",
        "book_words",
        "book_status",
        "book_intro",
        "limit_end_time",
        "book_score"
    )

    /**
     * Shared by id, sectionId, wordCount and status. Int::class.java here is Kotlin's primitive
     * int class.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by limitTime and limitEndTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "limitTime")

    /**
     * Shared by name, subcategory and intro.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Unlike the other adapters, its result is stored without a null check.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "score")

    /**
     * Caches the defaults constructor after the first lookup. Racing first calls may each look it
     * up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<LimitedFreeBookModel>? = null

    /**
     * 42 is the exact length of "GeneratedJsonAdapter(LimitedFreeBookModel)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LimitedFreeBookModel")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): LimitedFreeBookModel {

        // These are only placeholders: any slot whose mask bit is still set at the end is replaced
        // by the model's own default, so the null strings are never used for absent keys.
        var id: Int? = 0
        var limitTime: Long? = 0L
        var name: String? = null
        var cover: ImageModel? = null
        var subcategory: String? = null
        var sectionId: Int? = 0
        var wordCount: Int? = 0
        var status: Int? = 0
        var intro: String? = null
        var limitEndTime: Long? = 0L
        var score: Float? = 0f

        // All bits start set, and each defaulted key clears the bit equal to its option index.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so it is skipped along with
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws instead of using the default.
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "book_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    limitTime = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("limitTime", "limit_time", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // No mask bit is cleared because this parameter has no default, so bit 3 stays set
                // in every outcome.
                3 -> cover = nullableImageModelAdapter.fromJson(reader)
                4 -> {
                    subcategory = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subcategory", "subclass_name", reader)
                    // This clears bit 4 rather than bit 3, because bits follow option indexes and
                    // index 3 belongs to cover.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    sectionId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    wordCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("wordCount", "book_words", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    status = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    intro = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    limitEndTime = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "limitEndTime",
                                "limit_end_time",
                                reader
                            )
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    score = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("score", "book_score", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff808 has bits 0–2 and 4–10 cleared and bit 3 set, which is reached only when all
        // ten defaulted keys were read; whether book_cover appeared does not matter.
        return if (mask0 == 0xfffff808.toInt()) {
            LimitedFreeBookModel(
                id!!,
                limitTime!!,
                name!!,
                cover,
                subcategory!!,
                sectionId!!,
                wordCount!!,
                status!!,
                intro!!,
                limitEndTime!!,
                score!!
            )
        } else {
            // For example, JSON with only book_id and book_name gives -1 & 0xfffffffe & 0xfffffffb
            // = 0xfffffffa, so limitTime and every field from subcategory onward take the model's
            // defaults. The parameter types must match the constructor's order, followed by an Int
            // mask and the marker, or getDeclaredConstructor throws.
            val localConstructor = constructorRef
                ?: LimitedFreeBookModel::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    java.lang.Long.TYPE,
                    String::class.java,
                    ImageModel::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    java.lang.Long.TYPE,
                    java.lang.Float.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // mask0 goes in as the defaults bitmask and null fills the DefaultConstructorMarker
            // slot.
            localConstructor.newInstance(
                id,
                limitTime,
                name,
                cover,
                subcategory,
                sectionId,
                wordCount,
                status,
                intro,
                limitEndTime,
                score,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LimitedFreeBookModel?) {
        // This adapter only accepts non-null values; the message points callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("limit_time")
        longAdapter.toJson(writer, value_.limitTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("book_cover")
        // cover is passed to its adapter even when it is null.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subcategory)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("limit_end_time")
        longAdapter.toJson(writer, value_.limitEndTime)
        writer.name("book_score")
        floatAdapter.toJson(writer, value_.score)
        writer.endObject()
    }
}
