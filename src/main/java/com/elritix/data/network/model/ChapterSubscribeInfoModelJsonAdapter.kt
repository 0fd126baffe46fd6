/*
 * Converts ChapterSubscribeInfoModel to and from JSON for Moshi. fromJson reads keys into locals
 * and clears one bit of a mask for each property it finds. It then builds the model either through
 * the primary constructor or through Kotlin's synthetic defaults constructor, found by reflection
 * and cached. toJson writes all twelve keys back out in a fixed order. The options list, the when
 * branches and the bit values all share one index order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "LocalVariableName", "RedundantSetter", "RemoveRedundantBackticks", "SENSELESS_COMPARISON")
class ChapterSubscribeInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterSubscribeInfoModel>() {
    /**
     * The index selectName returns is a position in this list, so it must stay in step with the
     * when branches 0 to 11 and their mask bits; reordering names here without them would send
     * values into the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter_id", "chapter_title", "chapter_price", "chapter_content",
        "read_tips",
        "cost_type", "is_new_book", "original_price" , "if_discount_price", "dedicated_premium", "discount", "discount_relief")
    /**
     * This one int adapter is shared by id, realPrice, type, originPrice, discountPrice and
     * dedicatedPremium.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Shared by title, content, readTips and discountText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isNewBook")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "discount")

    override fun toString(): String = "GeneratedJsonAdapter(ChapterSubscribeInfoModel)"

    /**
     * Caches the reflective defaults constructor after the first lookup; if two threads race, each
     * may look it up, and both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterSubscribeInfoModel>? = null

    /**
     * Reads one JSON object, skipping unknown keys, and returns a model whose absent properties
     * take the class defaults.
     */
    override fun fromJson(reader: JsonReader): ChapterSubscribeInfoModel {
        // These starting values only fill the unused argument slots. The defaults constructor
        // ignores any argument whose mask bit is still set and substitutes the class default.
        var id: Int? = 0
        var title: String? = null
        var realPrice: Int? = 0
        var content: String? = null
        var readTips: String? = null
        var type: Int? = 0
        var isNewBook: Boolean? = false
        var originPrice: Int? = 0
        var discountPrice: Int? = 0
        var dedicatedPremium: Int? = 0
        var discount: Float? = 0f
        var discountText: String? = null
        // Bit i stays set while the key at options index i has not been read. Starting from -1
        // means all bits are set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key throws rather than falling back to the default.
                    // If a key appears twice, the later value wins.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "chapter_id",
                        reader
                    )
                    // Bit values double with each index (1, 2, 4 … 2048), so the twelve properties
                    // occupy the low twelve bits.
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "chapter_title", reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    realPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realPrice",
                        "chapter_price", reader)
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "chapter_content", reader)
                    mask0 = mask0 and (8).inv()
                }
                4 -> {
                    readTips = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readTips",
                        "read_tips", reader)
                    mask0 = mask0 and (16).inv()
                }
                5 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "cost_type", reader)
                    mask0 = mask0 and (32).inv()
                }
                6 -> {
                    isNewBook = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isNewBook",
                        "is_new_book", reader)
                    mask0 = mask0 and (64).inv()
                }
                7 -> {
                    originPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originPrice",
                        "original_price", reader)
                    mask0 = mask0 and (128).inv()
                }
                8 -> {
                    discountPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discountPrice",
                        "if_discount_price", reader)
                    mask0 = mask0 and (256).inv()
                }
                9 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dedicatedPremium",
                        "dedicated_premium", reader)
                    mask0 = mask0 and (512).inv()
                }
                10 -> {
                    discount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
                        "discount", reader)
                    mask0 = mask0 and (1024).inv()
                }
                11 -> {
                    discountText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountText",
                        "discount_relief", reader)
                    mask0 = mask0 and (2048).inv()
                }
            }
        }
        // Consumes the closing brace; the reader must be at the end of the object here.
        reader.endObject()
        // All twelve properties were present: use the primary constructor directly
        if (mask0 == -4096) {
            // Every !! holds on this path, because each property was assigned a non-null value;
            // otherwise its branch would have thrown.
            return ChapterSubscribeInfoModel(
                id!!,
                title!!,
                realPrice!!,
                content!!,
                readTips!!,
                type!!,
                isNewBook!!,
                originPrice!!,
                discountPrice!!,
                dedicatedPremium!!,
                discount!!,
                discountText!!
            )
        }

        // The signature is the twelve property types, then the Int mask, then the marker class;
        // this is the shape of the constructor Kotlin emits for parameters with defaults.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ChapterSubscribeInfoModel> = this.constructorRef ?:
        ChapterSubscribeInfoModel::class.java.getDeclaredConstructor(Int::class.java, String::class
            .java, Int::class.java, String::class.java, String::class.java, Int::class.java,
            Boolean::class.java,
            Int::class.java, Int::class.java, Int::class.java, Float::class.java, String::class.java, Int::class
            .java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Example: if only chapter_id and chapter_title arrive, mask0 is -1 & ~1 & ~2 = -4. Bits 2
        // to 11 stay set, so realPrice through discountText take the class defaults. The null
        // fills the marker parameter.
        return localConstructor.newInstance(
            id,
            title,
            realPrice,
            content,
            readTips,
            type,
            isNewBook,
            originPrice,
            discountPrice,
            dedicatedPremium,
            discount,
            discountText,
            mask0,
            null
        )
    }

    /**
     * Writes every property unconditionally, so default values are emitted as explicit keys and
     * not omitted.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterSubscribeInfoModel?) {
        // A null model is rejected here; nullable writes have to go through a nullSafe() wrapper
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list; the order has no effect on
        // reading, since fromJson matches by name.
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("chapter_price")
        intAdapter.toJson(writer, value_.realPrice)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("read_tips")
        stringAdapter.toJson(writer, value_.readTips)
        writer.name("cost_type")
        intAdapter.toJson(writer, value_.type)
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("original_price")
        intAdapter.toJson(writer, value_.originPrice)
        writer.name("if_discount_price")
        intAdapter.toJson(writer, value_.discountPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("discount")
        floatAdapter.toJson(writer, value_.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountText)
        writer.endObject()
    }
}
