/*
 * Reads and writes ChapterDownloadItemModel as a JSON object with eleven snake_case keys, using
 * shared Int, String and Float adapters from Moshi. fromJson matches each key against options,
 * stores the value in a local and clears one mask bit per field it reads. The mask then picks the
 * plain constructor when every key was present, or else Kotlin's synthetic default-argument
 * constructor, which is found once by reflection and cached. toJson writes all eleven keys back in
 * the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi builds this adapter with its Moshi instance. The value adapters below are resolved once
 * here and reused for every property of their type.
 */
class ChapterDownloadItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterDownloadItemModel>() {
    @Volatile
    private var constructorRef: Constructor<ChapterDownloadItemModel>? = null
    /**
     * The index of each name here is the branch number selectName returns in fromJson, so
     * reordering this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter_num",
            "chapter_title",
            "chapter_code_desc",
            "count",
            "discount",
            "discount_relief",
            "if_discount_price",
            "origin_price",
            "real_price",
            "discount_desc",
            "chapter_id"
        )

    /**
     * One Int adapter serves all six Int properties and one String adapter serves all four String
     * properties, even though each is requested under the first property's name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "chapterNum")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "chapterTitle")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet(), "discount")

    /**
     * A known key holding JSON null makes the read fail instead of falling back to the default. A
     * key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ChapterDownloadItemModel {
        // Int and Float locals start at 0 and String locals at null only as placeholders. When a
        // key is absent, its mask bit stays set and the synthetic constructor uses the declared
        // default instead of the passed value.
        var chapterNum: Int? = 0
        var chapterTitle: String? = null
        var chapterCodeDesc: String? = null
        var count: Int? = 0
        var discount: Float? = 0f
        var discountRelief: String? = null
        var ifDiscountPrice: Int? = 0
        var originPrice: Int? = 0
        var realPrice: Int? = 0
        var discountReliefZH: String? = null
        var chapterId: Int? = 0
        // each cleared bit marks a field that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted key, whose name
            // and value are then skipped so extra fields are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    chapterNum = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterNum", "chapter_num", reader)
                    // -2 is ~1, which clears bit 0. Each following branch clears the next bit, up
                    // to -1025 (~1024) for chapter_id at bit 10.
                    mask = mask and -2
                }
                1 -> {
                    chapterTitle = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterTitle", "chapter_title", reader)
                    mask = mask and -3
                }
                2 -> {
                    chapterCodeDesc = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCodeDesc", "chapter_code_desc", reader)
                    mask = mask and -5
                }
                3 -> {
                    count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and -9
                }
                4 ->  {
                    discount = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask = mask and -17
                }
                5 -> {
                    discountRelief = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountRelief", "discount_relief", reader)
                    mask = mask and -33
                }
                6 -> {
                    ifDiscountPrice = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ifDiscountPrice", "if_discount_price", reader)
                    mask = mask and -65
                }
                7 -> {
                    originPrice = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originPrice", "origin_price", reader)
                    mask = mask and -129
                }
                8 -> {
                    realPrice = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realPrice", "real_price", reader)
                    mask = mask and -257
                }
                9 -> {
                    discountReliefZH = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountReliefZH", "discount_desc", reader)
                    mask = mask and -513
                }
                10 -> {
                    chapterId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    mask = mask and -1025
                }
            }
        }

        reader.endObject()
        // -2048 is -1 with the low eleven bits cleared, meaning every key was read. Every local
        // then holds a non-null value, so the !! checks pass.
        if (mask == -2048) {
            return ChapterDownloadItemModel(
                chapterNum!!,
                chapterTitle!!,
                chapterCodeDesc!!,
                count!!,
                discount!!,
                discountRelief!!,
                ifDiscountPrice!!,
                originPrice!!,
                realPrice!!,
                discountReliefZH!!,
                chapterId!!

            )
        } else {
            // Kotlin's synthetic default-argument constructor takes the eleven properties in
            // declaration order, then an Int mask and a DefaultConstructorMarker. This lookup
            // throws NoSuchMethodException if a property's type or order changes without this list
            // changing too.
            val constructorRef: Constructor<ChapterDownloadItemModel> = this.constructorRef ?: ChapterDownloadItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).let {

                // Cached so later partial objects skip the reflective lookup.
                this.constructorRef = it
                it
            }
            // Worked case: JSON with only chapter_num and chapter_id leaves mask = -1 & -2 & -1025
            // = -1026. Bits 1 through 9 stay set, so those nine properties get their declared
            // defaults, and null is passed for the marker.
            return constructorRef.newInstance(
                chapterNum,
                chapterTitle,
                chapterCodeDesc,
                count,
                discount,
                discountRelief,
                ifDiscountPrice,
                originPrice,
                realPrice,
                discountReliefZH,
                chapterId,
                mask,
                null
            )
        }


    }


    /**
     * Writes all eleven keys in the order of options, including fields that equal their defaults,
     * so the output is never shortened.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterDownloadItemModel?) {
        if (value_ == null) {
            // Null is rejected instead of being written as JSON null; callers that need null
            // support wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("chapter_num")
            this.intAdapter.toJson(writer, value_.chapterNum)
            writer.name("chapter_title")
            this.stringAdapter.toJson(writer, value_.chapterTitle)
            writer.name("chapter_code_desc")
            this.stringAdapter.toJson(writer, value_.chapterCodeDesc)
            writer.name("count")
            this.intAdapter.toJson(writer, value_.count)
            writer.name("discount")
            this.floatAdapter.toJson(writer, value_.discount)
            writer.name("discount_relief")
            this.stringAdapter.toJson(writer, value_.discountRelief)
            writer.name("if_discount_price")
            this.intAdapter.toJson(writer, value_.ifDiscountPrice)
            writer.name("origin_price")
            this.intAdapter.toJson(writer, value_.originPrice)
            writer.name("real_price")
            this.intAdapter.toJson(writer, value_.realPrice)
            writer.name("discount_desc")
            this.stringAdapter.toJson(writer, value_.discountReliefZH)
            writer.name("chapter_id")
            this.intAdapter.toJson(writer, value_.chapterId)
            writer.endObject()
        }
    }

    /**
     * Gives the adapter a readable name when Moshi or a log prints it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ChapterDownloadItemModel)"
    }
}
